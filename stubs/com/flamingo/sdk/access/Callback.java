/** Stand-in for the Guopan SDK (sign-in and billing service, not served anywhere): called members only. */
package com.flamingo.sdk.access;

public interface Callback {
  void onCallBack(IGPApi api);
}

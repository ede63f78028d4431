/** Stand-in for the Guopan SDK (sign-in and billing service, not served anywhere): called members only. */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;

public interface IGPApi {
  void setLogOpen(boolean open);

  void onCreate(Activity activity);

  void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

  void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv);

  void login(Context context, IGPUserObsv obsv);

  void logout();

  String getAccountName();

  String getLoginUin();

  String getLoginToken();

  void buy(GPSDKGamePayment payment, IGPPayObsv obsv);

  void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

  void exit(IGPExitObsv obsv);
}

/*
 * Callback contract for HGHttp: onStart before the request, then onSuccess or onFailure with a
 * JSON result.
 */
package com.garrania.util;

import org.json.JSONObject;

public abstract class HGSDKCallback {

  public abstract void onStart();

  public abstract void onSuccess(JSONObject content);

  public abstract void onFailure(JSONObject content);

}

/*
 * Keeps the game's Cocos2d-x activity in a static field that AppActivity.onCreate sets, and sends
 * SDK results to Lua global functions through CallLuaUtil, which queues each call on the GL
 * thread. Login success and failure go to the same Lua function, and so do payment success and
 * failure, so Lua tells them apart by the JSON's result field, as PluginTest checks. The device
 * getters also read through the stored activity, so setCocosActivity must have run before any of
 * them.
 */
package com.garrania.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.garrania.util.CallLuaUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * Holds the game's activity, hands SDK results to Lua and answers the device questions.
 */
public class Bridge {
  /**
   * The Lua global functions that results are sent to; the game's Lua must define each of them.
   */
  private static final String LUA_LOGIN = "_G_ANDROID_CALL_LUA_LOGIN";
  private static final String LUA_PAYMENT = "_G_ANDROID_CALL_LUA_PAYMENT";
  private static final String LUA_ACHIEVEMENT = "_G_ANDROID_CALL_LUA_ACHIEVEMENT";

  /**
   * Null until setCocosActivity runs; every method that uses it throws NullPointerException before
   * then.
   */
  private static Cocos2dxActivity sActivity;

  public static void setCocosActivity(Cocos2dxActivity activity) {
    sActivity = activity;
  }

  public static Cocos2dxActivity getCocosActivity() {
    return sActivity;
  }

  public static void loginSuccessCallback(JSONObject content) {
    CallLuaUtil.callLuaFunction(sActivity, LUA_LOGIN, content.toString());
  }

  public static void loginFailCallback(JSONObject content) {
    CallLuaUtil.callLuaFunction(sActivity, LUA_LOGIN, content.toString());
  }

  public static void paymentSuccessCallback(JSONObject content) {
    CallLuaUtil.callLuaFunction(sActivity, LUA_PAYMENT, content.toString());
  }

  public static void paymentFailCallback(JSONObject content) {
    CallLuaUtil.callLuaFunction(sActivity, LUA_PAYMENT, content.toString());
  }

  public static void achievementSuccessCallback(String result) {
    CallLuaUtil.callLuaFunction(sActivity, LUA_ACHIEVEMENT, result);
  }

  /**
   * "" where Android refuses the device id.
   */
  public static String getIMEI() {
    try {
      // getDeviceId throws SecurityException without the phone-state permission; that, any other
      // exception, and a null id all give "".
      String imei = telephony().getDeviceId();
      return imei == null ? "" : imei;
    } catch (Exception e) {
      return "";
    }
  }

  public static String getMobileModel() {
    return Build.MODEL;
  }

  public static String getPackageName() {
    return sActivity.getPackageName();
  }

  /**
   * Screen size in pixels, as width x height.
   */
  public static String getRatio() {
    DisplayMetrics metrics = sActivity.getResources().getDisplayMetrics();
    // A 1080 by 1920 portrait screen gives "1080x1920"; the numbers follow the current
    // orientation.
    return metrics.widthPixels + "x" + metrics.heightPixels;
  }

  /**
   * The active network's type name, such as WIFI or MOBILE; "" with no network.
   */
  public static String getNetwork() {
    ConnectivityManager cm = (ConnectivityManager) sActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    return info == null ? "" : info.getTypeName();
  }

  public static String getOperators() {
    // Gives the operator the phone is registered with, which can be empty when it is not
    // registered.
    return telephony().getNetworkOperatorName();
  }

  private static TelephonyManager telephony() {
    // Fetched again on each call from the stored activity.
    return (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
  }
}

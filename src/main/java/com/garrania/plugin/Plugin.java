/*
 * Static entry points that drive the VsgSDK singleton for login, account switching, role reports,
 * payment and exit, and register its callbacks. Login and payment results come back as JSON and
 * are passed to Bridge. Logout and account-switch events instead pass a fixed function name plus
 * an action string to CallLuaUtil.callLuaFunction with Bridge.getCocosActivity(). login,
 * addLoginListener, switchAccount and achievement catch and print exceptions, while the other
 * methods let them reach the caller.
 */
package com.garrania.plugin;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKLogoutCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKSwitchAccountCallback;
import app.vsg3.com.vsgsdk.model.VsgAchievementModel;

import com.garrania.util.CallLuaUtil;
import com.garrania.util.Util;

import org.json.JSONObject;

public class Plugin {

  public static void login() {
    try {
      VsgSDK.getInstance().login();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void addLoginListener() {
    try {
      // onStart is left empty; only the final success or failure JSON is forwarded, unchanged, to
      // Bridge.
      VsgSDK.getInstance().setLoginCallback(new VsgSDKCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(JSONObject content) {
          Bridge.loginSuccessCallback(content);
        }

        @Override
        public void onFailure(JSONObject content) {
          Bridge.loginFailCallback(content);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void addLogoutListener() {
    // No try block here, so an exception from the SDK reaches the caller.
    VsgSDK.getInstance().setLogoutCallBack(new VsgSDKLogoutCallback() {

      @Override
      public void logout() {
        CallLuaUtil.callLuaFunction(Bridge.getCocosActivity(), "_G_ANDROID_CALL_LUA_LOGIN", "logout");
      }

    });
  }

  public static void addSwitchAccountListener() {
    VsgSDK.getInstance().setSwitchAccountCallback(new VsgSDKSwitchAccountCallback() {
      @Override
      public void switchAccount() {
        // Same function name as the logout listener; only the second string tells the two events
        // apart.
        CallLuaUtil.callLuaFunction(Bridge.getCocosActivity(), "_G_ANDROID_CALL_LUA_LOGIN", "switchAccount");
      }
    });
  }

  public static void switchAccount() {
    try {
      VsgSDK.getInstance().login(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * param is a JSON object whose values are all strings. dataType and level are parsed with
   * Integer.parseInt, so a missing key or non-numeric text skips the SDK call and the success
   * callback.
   */
  public static void achievement(String param) {
    try {
      JSONObject jsonObject = new JSONObject(param);
      VsgAchievementModel achievement = new VsgAchievementModel();

      // For example "dataType":"2" also copies roleLevelMTime, while any other number leaves it
      // unset on the model.
      int dataType = Integer.parseInt(jsonObject.getString("dataType"));
      if (dataType == 2) {
        achievement.setRoleLevelMTime(jsonObject.getString("roleLevelMTime"));
      }

      achievement.setRoleId(jsonObject.getString("roleId"));
      achievement.setRoleName(jsonObject.getString("roleName"));
      achievement.setServerID(jsonObject.getString("sid"));
      achievement.setServerName(jsonObject.getString("sname"));
      achievement.setLevel(Integer.parseInt(jsonObject.getString("level")));
      achievement.setOpenUID(jsonObject.getString("openId"));
      achievement.setRoleCTime(jsonObject.getString("roleCTime"));
      // Parses dataType a second time; it yields the same value as above.
      achievement.setDataType(Integer.parseInt(jsonObject.getString("dataType")));

      VsgSDK.getInstance().achievement(achievement);
      // "ok" is sent as soon as the SDK call returns, without any result from the SDK.
      Bridge.achievementSuccessCallback("ok");
      Util.i(param);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void payment(String payData) {
    // payData goes to the SDK as given; the outcome JSON reaches Bridge through this callback, and
    // exceptions are not caught.
    VsgSDK.getInstance().pay(payData, new VsgSDKCallback() {
      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(JSONObject content) {
        Bridge.paymentSuccessCallback(content);
      }

      @Override
      public void onFailure(JSONObject content) {
        Bridge.paymentFailCallback(content);
      }
    });
  }

  public static void exit() {
    VsgSDK.getInstance().exitApp();
  }
}

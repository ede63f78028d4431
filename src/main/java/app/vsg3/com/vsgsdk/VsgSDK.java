/*
 * Sits between the game and one channel SDK. init loads identifiers from manifest meta-data, raw
 * resource files and the device into VsgApp's static fields, then starts the channel. Game calls
 * such as login, pay, role reports and exit pass straight to VsgClientSDK; pay and achievement
 * first repack their input as string-keyed Bundles. The channel answers through VsgBaseSDK's
 * onVsg* methods, which call the on* methods here. Login and pay results each become one JSON
 * object for the stored callback, and exit finishes the activity held since init.
 */
package app.vsg3.com.vsgsdk;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKLogoutCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKSwitchAccountCallback;
import app.vsg3.com.vsgsdk.model.VsgAchievementModel;
import app.vsg3.com.vsgsdk.util.VsgLog;
import app.vsg3.com.vsgsdk.util.VsgResFinder;

import com.garrania.support.App;
import com.meldevan.thdsdk.base.Vsg;
import com.torbezo.thdsdk.guopan.VsgClientSDK;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK入口：游戏的调用交给渠道SDK，渠道的结果交给游戏的回调
 */
public class VsgSDK {

    /**
     * Built eagerly when the class loads, so every caller, including the channel's onVsg* methods,
     * shares this one hub and its callbacks.
     */
    private static final VsgSDK sInstance = new VsgSDK();

    public boolean isShowFullWebView = false;

    /**
     * Set only by init; onExit calls finish on it, so an exit result arriving before init throws
     * NullPointerException.
     */
    private Activity mActivity;
    private VsgSDKCallback mLoginCallback;
    /**
     * Replaced on each pay call, so a result goes to the callback of the most recent pay call.
     */
    private VsgSDKCallback mPayCallback;
    private VsgSDKLogoutCallback mLogoutCallback;
    private VsgSDKSwitchAccountCallback mSwitchAccountCallback;

    public static VsgSDK getInstance() {
        return sInstance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        VsgApp.gameID = App.getMetaStr(activity, Vsg.META_DATA_GAMEID);
        VsgApp.appID = App.getMetaStr(activity, Vsg.META_DATA_APPID);
        VsgApp.appKey = App.getMetaStr(activity, Vsg.META_DATA_APPKEY);
        VsgApp.thirdChannelID = App.getMetaStr(activity, Vsg.CONF_THIRD_CHANNEL_ID);
        // Holds the trimmed raw file text; a missing or empty file leaves "" here rather than
        // stopping init.
        VsgApp.sChannel = readRaw(activity, "promotion_data");
        VsgApp.sPromoter = readRaw(activity, "vsg_sdk_gs_info");
        VsgApp.androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // String.valueOf turns a null ANDROID_ID into "null", so a uuid is always produced, and
        // the same id always gives the same name-based UUID.
        VsgApp.uuid = UUID.nameUUIDFromBytes(String.valueOf(VsgApp.androidID).getBytes(StandardCharsets.UTF_8)).toString();
        VsgApp.serial = Build.SERIAL;
        WifiInfo wifi = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        VsgApp.mac = wifi.getMacAddress();
        VsgApp.ip = Formatter.formatIpAddress(wifi.getIpAddress());
        // Runs last, after VsgApp is filled, so the channel's init can read those values.
        VsgClientSDK.getInstance().init(activity);
    }

    private static String readRaw(Context context, String name) {
        try (InputStream in = context.getResources().openRawResource(VsgResFinder.getId(context, "raw", name));
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // \A matches only at the start of input, so next() returns the whole file as one
            // token; an empty file makes next() throw, which lands in the catch.
            return scanner.useDelimiter("\\A").next().trim();
        } catch (Exception e) {
            VsgLog.error("raw " + name + ": " + e);
            return "";
        }
    }

    public void login() {
        VsgClientSDK.getInstance().login();
    }

    public void login(boolean isLoginOut) {
        VsgClientSDK.getInstance().login(isLoginOut);
    }

    public void setLoginCallback(VsgSDKCallback callback) {
        mLoginCallback = callback;
    }

    public void setLogoutCallBack(VsgSDKLogoutCallback callback) {
        mLogoutCallback = callback;
    }

    public void setSwitchAccountCallback(VsgSDKSwitchAccountCallback callback) {
        mSwitchAccountCallback = callback;
    }

    public VsgSDKCallback getPayCallback() {
        return mPayCallback;
    }

    /**
     * payData的每个键原样放入渠道读取的Bundle
     */
    public void pay(String payData, VsgSDKCallback callback) {
        mPayCallback = callback;
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(payData);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value is stored as a string, so {"amount":6} puts "6" under amount.
                bundle.putString(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        VsgClientSDK.getInstance().pay(bundle);
    }

    public void achievement(VsgAchievementModel model) {
        Bundle bundle = new Bundle();
        bundle.putString(Vsg.GAME_ROLE_ID, model.getRoleId());
        bundle.putString(Vsg.GAME_ROLE_NAME, model.getRoleName());
        bundle.putString(Vsg.GAME_SERVER_ID, model.getServerID());
        bundle.putString(Vsg.GAME_SERVER_NAME, model.getServerName());
        bundle.putString(Vsg.GAME_LEVEL, String.valueOf(model.getLevel()));
        bundle.putString(Vsg.ACCOUNT_OPEN_ID, model.getOpenUID());
        bundle.putString(Vsg.GAME_ROLECTIME, model.getRoleCTime());
        bundle.putString(Vsg.GAME_ROLELEVELMTIME, model.getRoleLevelMTime());
        bundle.putInt(Vsg.GAME_DATATYPE, model.getDataType());
        VsgClientSDK.getInstance().achievement(bundle);
    }

    public void exitApp() {
        VsgClientSDK.getInstance().exitApp();
    }

    public void onLoginResult(boolean success, Bundle bundle) {
        report(mLoginCallback, success, success ? "登录成功" : "登录失败", bundle);
    }

    public void onPayResult(boolean success, Bundle bundle) {
        report(mPayCallback, success, success ? "支付成功" : "支付失败", bundle);
    }

    public void onLogout() {
        if (mLogoutCallback != null) {
            mLogoutCallback.logout();
        }
    }

    public void onSwitchAccount() {
        if (mSwitchAccountCallback != null) {
            mSwitchAccountCallback.switchAccount();
        }
    }

    public void onExit() {
        mActivity.finish();
    }

    /**
     * 与PayWebViewActivity相同的格式：result "0"或"-1"，msg，再加Bundle的字段
     */
    private static void report(VsgSDKCallback callback, boolean success, String msg, Bundle bundle) {
        // With no callback set, the result is dropped without notice.
        if (callback == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(Vsg.VSG_RESULT, success ? "0" : "-1");
        map.put(Vsg.VSG_MSG, msg);
        // Bundle fields are added after result and msg, so a bundle key equal to either replaces
        // it; Bundle.getString gives null for a non-string value.
        for (String key : bundle.keySet()) {
            map.put(key, bundle.getString(key));
        }
        JSONObject json = new JSONObject(map);
        if (success) {
            callback.onSuccess(json);
        } else {
            callback.onFailure(json);
        }
    }
}

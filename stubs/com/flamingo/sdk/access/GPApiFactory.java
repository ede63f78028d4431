/**
 * Stand-in for the Guopan SDK (sign-in and billing service, not served anywhere): one api that
 * signs in a stand-in account and takes no money. Each call logs what it was given under "GPApi".
 */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class GPApiFactory {
  private static final String TAG = "GPApi";
  /** The code buy answers while someone is signed in: the user did not pay. */
  private static final int PAY_UNPAID = 4;
  private static final StandInApi sApi = new StandInApi();

  public static IGPApi getGPApi() {
    return sApi;
  }

  public static void getGPApiForMarshmellow(Context context, Callback callback) {
    callback.onCallBack(sApi);
  }

  /** The switch-account button of the SDK's own floating menu. */
  public static void pressSwitchAccount() {
    Log.d(TAG, "switch account pressed");
    if (sApi.observer != null) {
      sApi.observer.onSdkSwitchAccount();
    }
  }

  private static class StandInApi implements IGPApi {
    IGPSDKInnerEventObserver observer;
    private String accountName;
    private String uin;
    private String token;

    @Override
    public void setLogOpen(boolean open) {
      Log.d(TAG, "setLogOpen " + open);
    }

    @Override
    public void onCreate(Activity activity) {
      Log.d(TAG, "onCreate " + activity);
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
      this.observer = observer;
    }

    /** VsgClientSDK hands a missing meta-data value on as the text "null". */
    @Override
    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
      Log.d(TAG, "initSdk appId=" + appId + " appKey=" + appKey);
      GPSDKInitResult result = new GPSDKInitResult();
      result.mInitErrCode = isGiven(appId) && isGiven(appKey) ? 0 : 2;
      obsv.onInitFinish(result);
    }

    private static boolean isGiven(String value) {
      return value != null && !value.isEmpty() && !value.equals("null");
    }

    @Override
    public void login(Context context, IGPUserObsv obsv) {
      accountName = "gp_player";
      uin = "10001";
      token = UUID.randomUUID().toString();
      Log.d(TAG, "login " + accountName + " uin=" + uin);
      GPUserResult result = new GPUserResult();
      result.mErrCode = 0;
      obsv.onFinish(result);
    }

    @Override
    public void logout() {
      Log.d(TAG, "logout " + accountName);
      accountName = uin = token = null;
      if (observer != null) {
        observer.onSdkLogout();
      }
    }

    @Override
    public String getAccountName() {
      return accountName;
    }

    @Override
    public String getLoginUin() {
      return uin;
    }

    @Override
    public String getLoginToken() {
      return token;
    }

    @Override
    public void buy(GPSDKGamePayment p, IGPPayObsv obsv) {
      Log.d(TAG, "buy item=" + p.mItemName + " price=" + p.mItemPrice + " order=" + p.mSerialNumber + " itemId=" + p.mItemId
          + " player=" + p.mPlayerId + "/" + p.mPlayerNickName + " server=" + p.mServerId + "/" + p.mServerName);
      GPPayResult result = new GPPayResult();
      result.mErrCode = uin == null ? -1 : PAY_UNPAID;
      obsv.onPayFinish(result);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
      Log.d(TAG, "uploadPlayerInfo type=" + info.mType + " level=" + info.mGameLevel + " player=" + info.mPlayerId + "/"
          + info.mPlayerNickName + " server=" + info.mServerId + "/" + info.mServerName);
      obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    @Override
    public void exit(IGPExitObsv obsv) {
      Log.d(TAG, "exit");
      GPExitResult result = new GPExitResult();
      result.mResultCode = 1;
      obsv.onExitFinish(result);
    }
  }
}

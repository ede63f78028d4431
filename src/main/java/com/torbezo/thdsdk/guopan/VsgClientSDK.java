/*
 * Bridges the base SDK's init, login, logout, pay, player-info upload and exit calls to the
 * flamingo GP access API. It turns that API's asynchronous result codes into the base class's
 * onVsg success and error callbacks. init must run first: it stores the Context, which later code
 * casts to Activity, reads APP_ID and APP_KEY from manifest meta-data, and registers an observer
 * that forwards SDK logout and account switches. The first login call starts SDK initialization;
 * on init code 0 the init observer sets mIsInitSuc and logs in, so later login calls go straight
 * to login. Login, pay, upload and exit results return through observer fields shared by every
 * call.
 */
package com.torbezo.thdsdk.guopan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.meldevan.thdsdk.base.VsgBaseSDK;

public class VsgClientSDK extends VsgBaseSDK{

    /**
     * Singleton holder; volatile so the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile VsgClientSDK sInst = null;

    /**
     * Filled from manifest meta-data in init and passed with appid to initSdk on the first login;
     * an absent key becomes the text "null" through String.valueOf.
     */
    private String appkey = "";
    private String appid = "";
    private String TAG = "ZZY";


    /**
     * Static, so it is shared by the whole process: only the very first achievement report after
     * class load can get type 100.
     */
    private   static boolean bFirst = true;

    /**
     * Set only by the init observer on result code 0; it decides whether login re-runs initSdk or
     * logs in directly, so every login before a successful init triggers another initSdk.
     */
    private boolean mIsInitSuc = false;

    /**
     * Assigned in init, either at once or later in the Marshmallow callback; the other methods
     * call GPApiFactory.getGPApi() rather than this field.
     */
    private IGPApi mIGPApi;
    /**
     * Must be an Activity: login, pay and the Marshmallow callback cast it.
     */
    private Context mContext;


    /**
     * One observer shared by every pay call; a null result is dropped, so no pay callback fires
     * for it.
     */
    private IGPPayObsv mPayObsv = new IGPPayObsv() {
        @Override
        public void onPayFinish(GPPayResult payResult) {
            if (payResult != null) {
                showPayResult(payResult);
            }
        }
    };

    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult exitResult) {
            // Only result code 1 reports exit success; any other code sends no callback, so the
            // game keeps running.
            switch (exitResult.mResultCode){
                case 1:
                    onVsgExitSuccess(null);
                    break;
                default:
                    break;
            }


        }
    };

    private IGPUserObsv mUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            Bundle bundle = new Bundle();
            // Code 0 copies account name, login uin and token from the API into the login bundle;
            // code 1 sends a fixed error tip; any other code sends no callback.
            switch (result.mErrCode) {
                case 0 :
                    bundle.putString("name", GPApiFactory.getGPApi().getAccountName());
                    bundle.putString("openUID", GPApiFactory.getGPApi().getLoginUin());
                    bundle.putString("accessToken", GPApiFactory.getGPApi().getLoginToken());
                    VsgClientSDK.this.onVsgLoginSuccess(bundle);
                    break;
                case 1:
                    bundle.putString("error_tips", "登录失败");
                    VsgClientSDK.this.onVsgLoginError(bundle);
                    break;
                default:
                    break;
            }

        }
    };

    private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
        @Override
        public void onInitFinish(GPSDKInitResult initResult) {
            Bundle bundle = new Bundle();

            Log.i(TAG, "GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
            Log.i(TAG, "loginToken present: " + (GPApiFactory.getGPApi().getLoginToken() != null));

            // Init only ever starts from login, so code 0 marks init done and goes straight on to
            // login with the same user observer, while codes 1 to 3 report a login error with a
            // tip; other codes are ignored.
            switch (initResult.mInitErrCode) {
                case 0:
                    mIsInitSuc = true;
                    GPApiFactory.getGPApi().login(((Activity)mContext).getApplication(), mUserObsv);
                    break;
                case 1:
                    bundle.putString("error_tips", "初始化网络错误");
                    VsgClientSDK.this.onVsgLoginError(bundle);
                    break;
                case 2:
                    bundle.putString("error_tips", "初始化配置错误");
                    VsgClientSDK.this.onVsgLoginError(bundle);
                    break;
                case 3:
                    bundle.putString("error_tips", "游戏需要更新");
                    VsgClientSDK.this.onVsgLoginError(bundle);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Upload results are received but not acted on.
     */
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
        }
    };

    /**
     * The unsynchronized read skips locking once the instance exists; the second read inside the
     * lock stops two racing threads from each creating one.
     */
    public static VsgClientSDK getInstance(){
        VsgClientSDK inst = sInst;
        if (inst == null){
            synchronized(VsgClientSDK.class){
                inst = sInst;
                if (inst == null){
                    inst = new VsgClientSDK();
                    sInst = inst;
                }
            }
        }
        return inst;
    }



    @Override
    public void init(Context activity) {

        mContext = activity;

        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            appkey = String.valueOf(appInfo.metaData.get("APP_KEY"));
            appid =  String.valueOf(appInfo.metaData.get("APP_ID"));
            Log.d(TAG, "appid===>>>"+appid);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged, leaving appid and appkey as empty strings for
            // initSdk.
            e.printStackTrace();
        }
        // Stays 0 if the package lookup fails, which selects the synchronous branch below.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        // Apps targeting API 23 or higher get the interface asynchronously; mIGPApi is null until
        // the callback runs, and onCreate is called only on this path.
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // 异步获取接口实例
            GPApiFactory.getGPApiForMarshmellow(mContext, new Callback() {
                @Override
                public void onCallBack(IGPApi igpApi) {
                    mIGPApi = igpApi;
                    mIGPApi.setLogOpen(true);
                    mIGPApi.onCreate((Activity)mContext);
                    mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                        @Override
                        public void onSdkLogout() {
                            Log.d(TAG,"logou");
                            VsgClientSDK.this.onVsgLogout();
                        }

                        @Override
                        public void onSdkSwitchAccount() {
                            Log.d(TAG,"onSdkSwitchAccount");
                            VsgClientSDK.this.onVsgSwitchAccount();
                        }
                    });

                }
            });
        } else {
                // Older targets get the instance immediately; both branches register the same
                // logout and switch-account forwarding.
                mIGPApi = GPApiFactory.getGPApi();
                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                    @Override
                    public void onSdkLogout() {
                        Log.d(TAG,"logou");
                        VsgClientSDK.this.onVsgLogout();
                    }

                    @Override
                    public void onSdkSwitchAccount() {
                        Log.d(TAG,"onSdkSwitchAccount");
                        VsgClientSDK.this.onVsgSwitchAccount();
                    }
                });
        }




    }

    @Override
    public void login() {
        if(!mIsInitSuc) {
            // First stage: initialize with the manifest keys; the init observer then performs the
            // login itself.
            GPApiFactory.getGPApi().initSdk(mContext, appid, appkey, mInitObsv);
        }else{
            GPApiFactory.getGPApi().login(((Activity)mContext).getApplication(), mUserObsv);
        }
    }

    /**
     * The flag is ignored; this behaves exactly like login().
     */
    public void login(boolean isLoginOut) {
        login();
    }

    @Override
    public void logout() {
        // The resulting logout reaches the game through the inner event observer registered in
        // init, which calls onVsgLogout.
        GPApiFactory.getGPApi().logout();
    }



    @Override
    public void pay(Bundle bundle) {

        // Bundle keys read: goodsName (used as both name and description), amount, orderID,
        // goodsID, roleID, roleName, serverID and serverName.
        GPSDKGamePayment payParam = new GPSDKGamePayment();
        payParam.mItemName = bundle.getString("goodsName");// 商品名称
        payParam.mPaymentDes = bundle.getString("goodsName") ;// 商品描述
        // amount arrives as a string in yuan; parseFloat throws on null or non-numeric text, and
        // "6" becomes 6.0.
        payParam.mItemPrice = Float.parseFloat(bundle.getString("amount"));// 商品价格（货币单元：元）
        payParam.mItemCount = 1;// 商品个数
        payParam.mCurrentActivity = (Activity)mContext;// 当前Activity

        payParam.mSerialNumber = bundle.getString("orderID");// 订单号

        payParam.mItemId = bundle.getString("goodsID");// 商品ID

        payParam.mReserved = "";// 保留字段

        payParam.mPlayerId = bundle.getString("roleID");// 角色
        payParam.mPlayerNickName = bundle.getString("roleName");// 角色名称
        // 角色的服务器信息：
        payParam.mServerId = bundle.getString("serverID");
        payParam.mServerName = bundle.getString("serverName");

        // Fixed ratio of 10 for every order, not read from the bundle.
        payParam.mRate = 10.f;// 兑换比例

        Log.e(TAG, payParam.mReserved);

        // The result comes back through mPayObsv to showPayResult.
        GPApiFactory.getGPApi().buy(payParam, mPayObsv);


    }

    @Override
    public void achievement(Bundle bundle) {

        // 首次上报为100，等级为1时为102，其余为101
        int type = 101;
        // The level check runs after the first-report check, so level "1" gives 102 even on the
        // first call, which still clears bFirst. For example, level "5" first gives 100, then
        // level "1" gives 102, then level "7" gives 101.
        if(bFirst){
            type = 100;
            bFirst = false;
        }
        String level = bundle.getString("level");
        if("1".equals(level)){
        	type = 102;
        }

        GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
        gpsdkPlayerInfo.mType = type;
        gpsdkPlayerInfo.mGameLevel = level;
        // Reads the key roleId, spelled differently from pay's roleID, so a caller sharing one
        // bundle needs both spellings.
        gpsdkPlayerInfo.mPlayerId = bundle.getString("roleId");
        gpsdkPlayerInfo.mPlayerNickName = bundle.getString("roleName");// 角色昵称
        gpsdkPlayerInfo.mServerId = bundle.getString("serverID");
        gpsdkPlayerInfo.mServerName = bundle.getString("serverName");
        // Balance, VIP level and party are fixed values, not taken from the bundle.
        gpsdkPlayerInfo.mBalance = 0;// 账户余额
        gpsdkPlayerInfo.mGameVipLevel = "0";// VIP等级
        gpsdkPlayerInfo.mPartyName = "";// 上报用户所属帮派
        Log.d(TAG, "上报的信息为:"+gpsdkPlayerInfo.mGameLevel+";"+gpsdkPlayerInfo.mPlayerId+";"+gpsdkPlayerInfo.mPlayerNickName+";"+gpsdkPlayerInfo.mServerId+";"+gpsdkPlayerInfo.mServerName);
        GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);

    }


    @Override
    public void exitApp() {
        // The result arrives in mExitObsv, where only code 1 calls onVsgExitSuccess.
        GPApiFactory.getGPApi().exit(mExitObsv);
    }



    /**
     * The lifecycle hooks forward nothing; the GP API only receives onCreate, in the Marshmallow
     * branch of init.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }



    /**
     * Maps pay codes to the base callbacks, putting a Chinese tip under the key "transNo", which
     * here holds a message rather than a number. Codes 0, 6 and 7 count as success, including 6,
     * where the purchase is still being polled in the background; every other code, unknown ones
     * included, goes to onVsgPayError.
     */
    void showPayResult(GPPayResult result) {
        Bundle payBundle = new Bundle();
        switch (result.mErrCode) {
            case 0:
                payBundle.putString("transNo", "购买成功");
                onVsgPaySuccess(payBundle);
                break;
            case 1:
                payBundle.putString("transNo", "用户被限制");
                onVsgPayError(payBundle);
                break;
            case -1:
                payBundle.putString("transNo", "无登陆");
                onVsgPayError(payBundle);
                break;
            case -2:
                payBundle.putString("transNo", "参数错误");
                onVsgPayError(payBundle);
                break;
            case 2:
                payBundle.putString("transNo", "余额不足");
                onVsgPayError(payBundle);
                break;
            case 3:
                payBundle.putString("transNo", "该订单已经完成");
                onVsgPayError(payBundle);
                break;
            case 4:
                payBundle.putString("transNo", "用户取消");
                onVsgPayError(payBundle);
                break;
            case 5:
                payBundle.putString("transNo", "服务器错误");
                onVsgPayError(payBundle);
                break;
            case 6:
                payBundle.putString("transNo", "后台正在轮循购买");
                onVsgPaySuccess(payBundle);
                break;
            case 7:
                payBundle.putString("transNo", "后台购买成功");
                onVsgPaySuccess(payBundle);
                break;
            case 8:
                payBundle.putString("transNo", "后台购买超时");
                onVsgPayError(payBundle);
                break;
            case 9:
                payBundle.putString("transNo", "登录态失效");
                onVsgPayError(payBundle);
                break;
            case 1000:
                payBundle.putString("transNo", "其他错误");
                onVsgPayError(payBundle);
                break;
            default:
                payBundle.putString("transNo", "未知错误");
                onVsgPayError(payBundle);
                break;

        }
    }
}

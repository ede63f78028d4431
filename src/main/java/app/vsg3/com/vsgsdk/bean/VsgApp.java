/*
 * Process-wide static holder of app, device, channel and user identifiers that the request
 * builders read when they build each payload. Assign these fields before any request is built,
 * because unset String fields are null.
 */
package app.vsg3.com.vsgsdk.bean;

/**
 * App信息BEAN
 */
public class VsgApp {
    public static String appID;
    public static String appKey;
    public static String sChannel;
    public static String androidID;
    public static String ip;
    public static String mac;
    public static String uuid;
    public static String sPromoter;
    public static String serial;
    public static String sAppSecret;
    public static String userUID;
    public static String openUID;
    public static String userToken;
    public static String gameID;

    public static int    popPosition;

    /**
     * Fixed value that is copied into phone-login payloads as their account type.
     */
    public static final String account_type="1";
    public static String   thirdChannelID;
    public static String   sGamePlayId;  // 用户参演游戏的ID

}

/*
 * Public fields of a phone-login request; their names match the keys in the decrypted phone data
 * that VsgClientParamsTest checks.
 */
package app.vsg3.com.vsgsdk.bean;

/**
 * 手机登录请求数据BEAN
 */
public class VsgPhoneLogin {
    public String username;
    public String vcode;
    public String npwd;
    public String account_type;
    public String gameid;
    public String timestamp;
    public String mac;
    public String serial;
    public String ip;
    public String uuid;
    public String promotion_data;
    public String vsg_sdk_gs_info;
}

/*
 * Public fields of a register-and-login request; their names match the keys of the decrypted login
 * data that VsgClientParamsTest checks.
 */
package app.vsg3.com.vsgsdk.bean;

/**
 * 注册登录请求数据BEAN
 */
public class VsgRegisterAndLogin {
    public String username;
    public String pwd;
    public String token;
    public String gameid;
    public String timestamp;
    public String mac;
    public String serial;
    public String ip;
    public String uuid;
    public String promotion_data;
    public String vsg_sdk_gs_info;
}

/*
 * Public fields for the start, destroy and notice reports; any field left null is left out when
 * serialised through VsgJson.
 */
package app.vsg3.com.vsgsdk.bean;

/**
 * 启动、销毁和公告请求数据BEAN
 */
public class VsgTimeReport {
    public String id;
    public String uid;
    public String gameid;
    public String timestamp;
    public String mac;
    public String serial;
    public String ip;
    public String uuid;
    public String promotion_data;
    public String vsg_sdk_gs_info;
    public String third_channel_id;
}

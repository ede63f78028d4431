/*
 * Builds the parameters for the SDK's server calls. Each builder fills a payload bean from the
 * static VsgApp fields plus the call's arguments, serializes it to JSON and encrypts that JSON
 * with the RSA public key. Every list builder returns the same three pairs in the same order:
 * appID, timestamp and the encrypted data. The one timestamp string is sent both inside the
 * encrypted payload and in clear. getRequestParams instead builds a plain query string with no
 * encryption. All builders read shared static state, so VsgApp must be filled before they are
 * called.
 */
package app.vsg3.com.vsgsdk.http;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.bean.VsgPhoneLogin;
import app.vsg3.com.vsgsdk.bean.VsgRegisterAndLogin;
import app.vsg3.com.vsgsdk.bean.VsgTimeReport;
import app.vsg3.com.vsgsdk.util.VsgJson;
import app.vsg3.com.vsgsdk.util.VsgLog;
import app.vsg3.com.vsgsdk.util.VsgMD5;
import app.vsg3.com.vsgsdk.util.VsgRsa;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import java.util.ArrayList;
import java.util.List;

public class VsgClientParams {

    /**
     * Account login or register payload. A non-null password is MD5-hashed before it goes into the
     * payload, and a null password stays null rather than being hashed.
     */
    public static List<VsgNameValuePair> getParams(String account, String passWord, String token) {
        if(passWord!=null)
        {
            passWord=VsgMD5.md5(passWord);
        }
        // Taken once, so the encrypted payload and the clear timestamp parameter carry the
        // identical value.
        String timeStamp = Long.toString(VsgUtil.getTimeStamp());
        VsgRegisterAndLogin vsgRegister = new VsgRegisterAndLogin();
        vsgRegister.username = account;
        vsgRegister.pwd = passWord;
        vsgRegister.token=token;
        vsgRegister.gameid = VsgApp.gameID;
        vsgRegister.timestamp = timeStamp;
        vsgRegister.mac = VsgApp.mac;
        vsgRegister.serial = VsgApp.serial;
        vsgRegister.ip = VsgApp.ip;
        vsgRegister.uuid = VsgApp.uuid;
        // promotion_data carries the channel and vsg_sdk_gs_info carries the promoter value, a
        // field mapping the other builders repeat.
        vsgRegister.promotion_data = VsgApp.sChannel;
        vsgRegister.vsg_sdk_gs_info=VsgApp.sPromoter;

        String data = VsgJson.jsonToString(vsgRegister);
        // 数据含密码和token，不写入日志
        VsgLog.debug("getParams:=============: data");

        List<VsgNameValuePair> params = new ArrayList<>();
        params.add(new VsgBasicNameValuePair("appID", VsgApp.appID));
        params.add(new VsgBasicNameValuePair("timestamp", timeStamp));
        // The credentials travel only inside this encrypted value; appID and timestamp go in
        // clear.
        params.add(new VsgBasicNameValuePair("data", VsgRsa
                .encryptByPublic(data)));
        return params;
    }

    /**
     * Phone login payload: the phone number goes into username, alongside the verification code
     * and an optional new password npwd, which is MD5-hashed only when non-null.
     */
    public static List<VsgNameValuePair> getPhoneParams(String phoneNum, String vcode, String  npwd) {
        if(npwd!=null)
        {
            npwd=VsgMD5.md5(npwd);
        }
        String timeStamp = Long.toString(VsgUtil.getTimeStamp());
        VsgPhoneLogin vsgPhoneLogin = new VsgPhoneLogin();

        vsgPhoneLogin.username = phoneNum;
        vsgPhoneLogin.vcode=vcode;
        vsgPhoneLogin.npwd=npwd;
        vsgPhoneLogin.account_type=VsgApp.account_type;

        vsgPhoneLogin.gameid = VsgApp.gameID;
        vsgPhoneLogin.timestamp = timeStamp;
        vsgPhoneLogin.mac = VsgApp.mac;
        vsgPhoneLogin.serial = VsgApp.serial;
        vsgPhoneLogin.ip = VsgApp.ip;
        vsgPhoneLogin.uuid = VsgApp.uuid;
        vsgPhoneLogin.promotion_data = VsgApp.sChannel;
        vsgPhoneLogin.vsg_sdk_gs_info=VsgApp.sPromoter;

        String data = VsgJson.jsonToString(vsgPhoneLogin);
        // 数据含验证码和密码，不写入日志
        VsgLog.debug("getPhoneParams=============: data");

        List<VsgNameValuePair> params = new ArrayList<>();
        params.add(new VsgBasicNameValuePair("appID", VsgApp.appID));
        params.add(new VsgBasicNameValuePair("timestamp", timeStamp));
        params.add(new VsgBasicNameValuePair("data", VsgRsa
                .encryptByPublic(data)));
        return params;
    }


    /**
     * Startup report with device identifiers, channel, promoter and third channel id, but no user
     * fields.
     */
    public static List<VsgNameValuePair> getStartedParams() {
        String timeStamp = Long.toString(VsgUtil.getTimeStamp());
        VsgTimeReport vsgTimeReport = new VsgTimeReport();

        vsgTimeReport.gameid = VsgApp.gameID;
        vsgTimeReport.mac = VsgApp.mac;
        vsgTimeReport.serial = VsgApp.serial;
        vsgTimeReport.ip = VsgApp.ip;
        vsgTimeReport.uuid = VsgApp.uuid;

        vsgTimeReport.timestamp = timeStamp;
        vsgTimeReport.promotion_data = VsgApp.sChannel;
        vsgTimeReport.vsg_sdk_gs_info = VsgApp.sPromoter;
        vsgTimeReport.third_channel_id= VsgApp.thirdChannelID;

        String data = VsgJson.jsonToString(vsgTimeReport);
        // Unlike the two login builders, this one appends the full JSON to the debug log.
        VsgLog.debug("getStartedParams=============: data"+data);


        List<VsgNameValuePair> params = new ArrayList<>();
        params.add(new VsgBasicNameValuePair("appID", VsgApp.appID));
        params.add(new VsgBasicNameValuePair("timestamp", timeStamp));
        params.add(new VsgBasicNameValuePair("data", VsgRsa
                .encryptByPublic(data)));
        return params;
    }

    /**
     * Destroy report: it carries the given id and the current userUID but, unlike the startup
     * report, no mac, serial, ip, uuid or gameid.
     */
    public static List<VsgNameValuePair> getDestroyParams(String id) {
        String timeStamp = Long.toString(VsgUtil.getTimeStamp());
        VsgTimeReport vsgTimeReport = new VsgTimeReport();

        vsgTimeReport.id = id;
        vsgTimeReport.uid = VsgApp.userUID;

        vsgTimeReport.timestamp = timeStamp;
        vsgTimeReport.promotion_data = VsgApp.sChannel;
        vsgTimeReport.vsg_sdk_gs_info = VsgApp.sPromoter;
        vsgTimeReport.third_channel_id= VsgApp.thirdChannelID;

        String data = VsgJson.jsonToString(vsgTimeReport);
        VsgLog.debug("getDestroyParams=============: data"+data);


        List<VsgNameValuePair> params = new ArrayList<>();
        params.add(new VsgBasicNameValuePair("appID", VsgApp.appID));
        params.add(new VsgBasicNameValuePair("timestamp", timeStamp));
        params.add(new VsgBasicNameValuePair("data", VsgRsa
                .encryptByPublic(data)));
        return params;
    }

    /**
     * Notice request with device identifiers, game id and third channel id, but no promotion_data
     * or promoter fields.
     */
    public static List<VsgNameValuePair> getNoticeParams() {
        String timeStamp = Long.toString(VsgUtil.getTimeStamp());
        VsgTimeReport vsgTimeReport = new VsgTimeReport();

        vsgTimeReport.uuid = VsgApp.uuid;
        vsgTimeReport.mac =  VsgApp.mac;
        vsgTimeReport.serial =  VsgApp.serial ;
        vsgTimeReport.ip = VsgApp.ip ;
        vsgTimeReport.gameid =  VsgApp.gameID;
        vsgTimeReport.third_channel_id =  VsgApp.thirdChannelID ;
        vsgTimeReport.timestamp = timeStamp;

        String data = VsgJson.jsonToString(vsgTimeReport);
        VsgLog.debug("getNoticeParams=============: data"+data);


        List<VsgNameValuePair> params = new ArrayList<>();
        params.add(new VsgBasicNameValuePair("appID", VsgApp.appID));
        params.add(new VsgBasicNameValuePair("timestamp", timeStamp));
        params.add(new VsgBasicNameValuePair("data", VsgRsa
                .encryptByPublic(data)));
        return params;
    }

    /**
     * Plain query string with no URL encoding or encryption. A null field becomes the text "null",
     * so an unset thirdChannelID gives "third_channel_id=null&mac=...".
     */
    public static String getRequestParams()
    {
        String str = "third_channel_id="+VsgApp.thirdChannelID;
        str+="&mac="+VsgApp.mac;
        str+="&serial="+VsgApp.serial;
        str+="&game_id="+VsgApp.gameID;
        str+="&ip="+VsgApp.ip;
        return  str;
    }



}

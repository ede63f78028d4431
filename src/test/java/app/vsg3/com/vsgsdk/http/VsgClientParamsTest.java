/*
 * Checks the request parameters that VsgClientParams builds for login, phone login and the start,
 * destroy and notice reports once the app has started. Each list is appID, timestamp and data,
 * where data is the request JSON encrypted with the manifest key. The helper decrypts it with the
 * tests' private key and checks that the timestamp inside it matches the plain one. The plain
 * query string for reports is checked as well.
 */
package app.vsg3.com.vsgsdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.vsg3.com.vsgsdk.bean.VsgApp;

import cn.renrolix.zyry.Game;

import com.garrania.util.HGApp;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VsgClientParamsTest {
  @Before
  public void startGame() throws Exception {
    // Starting the launcher activity makes VsgSDK.init fill VsgApp from the manifest and the raw
    // files.
    Game.start();
    // HGRsa, which VsgRsa shares, keeps the HGApp.appKey that it first sees.
    HGApp.appKey = VsgApp.appKey;
  }

  /** Checks appID and timestamp and gives the decrypted data. */
  private static JSONObject data(List<VsgNameValuePair> params) throws Exception {
    assertEquals("appID", params.get(0).getName());
    assertEquals("zyry_guopan", params.get(0).getValue());
    assertEquals("timestamp", params.get(1).getName());
    assertEquals("data", params.get(2).getName());
    // Decryption works only if data was encrypted with the key that pairs with Game.PRIVATE_KEY.
    JSONObject data = new JSONObject(Game.decrypt(params.get(2).getValue()));
    // The plain and encrypted timestamps must agree exactly.
    assertEquals(params.get(1).getValue(), data.getString("timestamp"));
    return data;
  }

  @Test
  public void loginAndPhoneDataCarryTheHashedPasswords() throws Exception {
    JSONObject login = data(VsgClientParams.getParams("acc", "123456", "tok"));
    assertEquals("acc", login.getString("username"));
    // The password is sent as a fixed hex hash, not as text; the phone call below passes the same
    // password and expects the same hash in npwd.
    assertEquals("e10adc3949ba59abbe56e057f20f883e", login.getString("pwd"));
    assertEquals("tok", login.getString("token"));
    assertEquals("zyry", login.getString("gameid"));
    // These two carry the trimmed raw file contents that VsgSDK.init read.
    assertEquals("guopan", login.getString("promotion_data"));
    assertEquals("0", login.getString("vsg_sdk_gs_info"));
    assertEquals(VsgApp.uuid, login.getString("uuid"));
    // With a null password, the pwd key is left out of the data rather than sent empty.
    assertFalse(data(VsgClientParams.getParams("acc", null, "tok")).has("pwd"));

    JSONObject phone = data(VsgClientParams.getPhoneParams("13800000000", "4321", "123456"));
    assertEquals("13800000000", phone.getString("username"));
    assertEquals("4321", phone.getString("vcode"));
    assertEquals("e10adc3949ba59abbe56e057f20f883e", phone.getString("npwd"));
    // account_type is "1" even though the caller passes no type.
    assertEquals("1", phone.getString("account_type"));
  }

  @Test
  public void reportDataCarryTheChannelAndIds() throws Exception {
    assertEquals("guopan", data(VsgClientParams.getStartedParams()).getString("third_channel_id"));
    // The uid is set on VsgApp directly because the destroy data takes uid from there, while the
    // argument becomes id.
    VsgApp.userUID = "u9";
    JSONObject destroy = data(VsgClientParams.getDestroyParams("7"));
    assertEquals("7", destroy.getString("id"));
    assertEquals("u9", destroy.getString("uid"));
    JSONObject notice = data(VsgClientParams.getNoticeParams());
    assertEquals("zyry", notice.getString("gameid"));
    // Notice data has no promotion_data, unlike the login data above.
    assertFalse(notice.has("promotion_data"));

    // The report query string is plain text, and its keys come in a fixed order: third_channel_id,
    // mac, serial, game_id, ip.
    assertEquals("third_channel_id=guopan&mac=" + VsgApp.mac + "&serial=" + VsgApp.serial + "&game_id=zyry&ip=" + VsgApp.ip,
        VsgClientParams.getRequestParams());
  }
}

/*
 * Runs Plugin, the Lua-facing entry, end to end through login, account switching, logout, role
 * reports, payment and exit. Each test checks what the channel logs under GPApi and what Lua
 * receives. Before each test, the channel singleton's static fields are reset through reflection,
 * because statics outlive a single test in the same JVM. lastLua strips the function name and
 * parentheses from the last Lua call and parses the JSON argument.
 */
package com.garrania.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import cn.renrolix.zyry.Game;

import com.flamingo.sdk.access.GPApiFactory;
import com.torbezo.thdsdk.guopan.VsgClientSDK;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
  /**
   * Role data as Lua sends it, with every value a string; sid and sname appear in the upload line
   * as the server pair s1/S1.
   */
  private static final String ROLE = "{\"dataType\":\"1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"sid\":\"s1\",\"sname\":\"S1\","
      + "\"level\":\"5\",\"openId\":\"10001\",\"roleCTime\":\"1700000000\"}";

  /** A fresh channel each test, as in a new process: not yet initialised, first report not sent. */
  @Before
  public void newChannel() throws Exception {
    for (String name : new String[] {"sInst", "bFirst"}) {
      // Both fields are static, so set with a null target writes them; the names must match the
      // channel's fields exactly, or getDeclaredField throws NoSuchFieldException.
      Field field = VsgClientSDK.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, name.equals("bFirst") ? Boolean.TRUE : null);
    }
  }

  private static JSONObject lastLua(String function) throws Exception {
    String call = Game.last(Game.lua());
    assertTrue(call, call.startsWith(function + "("));
    // For _G_ANDROID_CALL_LUA_LOGIN({...}), this skips the name and the opening parenthesis and
    // drops the final one, leaving the JSON.
    return new JSONObject(call.substring(function.length() + 1, call.length() - 1));
  }

  @Test
  public void loginBringsLuaTheStandInAccount() throws Exception {
    Game.start();
    Plugin.addLoginListener();
    Plugin.login();

    JSONObject result = lastLua("_G_ANDROID_CALL_LUA_LOGIN");
    assertEquals("0", result.getString("result"));
    assertEquals("gp_player", result.getString("name"));
    assertEquals("10001", result.getString("openUID"));
    // The token is only checked to be present, since its value is not fixed.
    assertFalse(result.getString("accessToken").isEmpty());
  }

  @Test
  public void loginWithoutAppIdBringsLuaTheInitError() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Removes APP_ID from the package meta-data before start, so login reports error_tips instead
    // of an account.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("APP_ID");
    Game.start();
    Plugin.addLoginListener();
    Plugin.login();

    JSONObject result = lastLua("_G_ANDROID_CALL_LUA_LOGIN");
    assertEquals("-1", result.getString("result"));
    assertEquals("初始化配置错误", result.getString("error_tips"));
  }

  @Test
  public void switchAccountLogsInAgainAndSdkEventsReachLua() throws Exception {
    Game.start();
    Plugin.addLoginListener();
    Plugin.addSwitchAccountListener();
    Plugin.addLogoutListener();
    Plugin.login();
    Plugin.switchAccount();

    // The switch runs a second login, so the channel logs the same login line twice and Lua gets
    // two calls, the last a success.
    assertEquals(2, Collections.frequency(Game.logs("GPApi"), "login gp_player uin=10001"));
    assertEquals(2, Game.lua().size());
    assertEquals("0", lastLua("_G_ANDROID_CALL_LUA_LOGIN").getString("result"));

    // Channel-side switch-account and logout events reach Lua through the login function, with
    // plain text rather than JSON.
    GPApiFactory.pressSwitchAccount();
    assertEquals("_G_ANDROID_CALL_LUA_LOGIN(switchAccount)", Game.last(Game.lua()));
    VsgClientSDK.getInstance().logout();
    assertEquals("_G_ANDROID_CALL_LUA_LOGIN(logout)", Game.last(Game.lua()));
  }

  @Test
  public void achievementReportsTypes100Then101And102AtLevelOne() throws Exception {
    Game.start();
    Plugin.achievement(ROLE);
    Plugin.achievement(ROLE);
    Plugin.achievement(ROLE.replace("\"level\":\"5\"", "\"level\":\"1\""));
    // The first report gives type 100 and the next 101, and a level of 1 gives 102; the role
    // without dataType reaches neither the channel nor Lua, so three uploads and three Lua calls
    // result.
    Plugin.achievement(ROLE.replace("\"dataType\":\"1\",", ""));

    List<String> uploads = Game.logs("GPApi").subList(2, 5);
    assertEquals("uploadPlayerInfo type=100 level=5 player=r1/Hero server=s1/S1", uploads.get(0));
    assertTrue(uploads.get(1).startsWith("uploadPlayerInfo type=101 level=5"));
    assertTrue(uploads.get(2).startsWith("uploadPlayerInfo type=102 level=1"));
    assertEquals(5, Game.logs("GPApi").size());
    assertEquals(3, Game.lua().size());
    assertEquals("_G_ANDROID_CALL_LUA_ACHIEVEMENT(ok)", Game.last(Game.lua()));
  }

  @Test
  public void paymentReachesBuyAndLuaGetsTheUnpaidFailure() throws Exception {
    Game.start();
    Plugin.login();
    Plugin.payment("{\"goodsName\":\"Gem\",\"amount\":\"6.00\",\"orderID\":\"o1\",\"goodsID\":\"g1\",\"roleID\":\"r1\","
        + "\"roleName\":\"Hero\",\"serverID\":\"s1\",\"serverName\":\"S1\"}");

    // The amount "6.00" reaches buy as the number 6.0.
    assertTrue(Game.logs("GPApi").contains("buy item=Gem price=6.0 order=o1 itemId=g1 player=r1/Hero server=s1/S1"));
    JSONObject result = lastLua("_G_ANDROID_CALL_LUA_PAYMENT");
    assertEquals("-1", result.getString("result"));
    // The purchase comes back unpaid: result -1, with transNo holding the user-cancelled text
    // rather than an order number.
    assertEquals("用户取消", result.getString("transNo"));
  }

  @Test
  public void exitFinishesTheActivity() throws Exception {
    Activity activity = Game.start();
    // Exit ends by finishing the activity that VsgSDK.init stored.
    Plugin.exit();

    assertTrue(activity.isFinishing());
  }
}

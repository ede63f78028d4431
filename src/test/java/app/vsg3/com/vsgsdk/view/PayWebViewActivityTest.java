/*
 * Runs PayWebViewActivity, the in-app pay page, under Robolectric. Setup starts the game and pays
 * through Plugin, so a pay callback is registered before the page opens. Each test opens the page
 * with url and tag extras and checks what reaches Lua through the payment function and whether the
 * activity finishes. The cases are the page's buttons, the back key with and without chargeDone,
 * links that leave the pay host, a load error, and having no network.
 */
package app.vsg3.com.vsgsdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.renrolix.zyry.Game;

import com.garrania.plugin.Plugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayWebViewActivityTest {
  /**
   * Its host is the one allowed to load inside the page; other hosts are sent to the system.
   */
  private static final String URL = "http://localhost/pay?order=o1";

  @Before
  public void payFromTheGame() throws Exception {
    Game.start();
    // Gives VsgSDK a pay callback, so the page's results have a path to Lua.
    Plugin.payment("{\"goodsName\":\"Gem\",\"amount\":\"6\"}");
  }

  private static PayWebViewActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebViewActivity.class);
    intent.putExtra("url", URL).putExtra("tag", "pay");
    return Robolectric.buildActivity(PayWebViewActivity.class, intent).setup().get();
  }

  private static WebView webView(PayWebViewActivity activity) {
    // Finds the view by resource name, so a renamed layout id makes this return null.
    return activity.findViewById(activity.getResources().getIdentifier("vsg_sdk_main_webview", "id", activity.getPackageName()));
  }

  private static PayWebViewActivity.JavaScriptObject page(PayWebViewActivity activity) {
    assertEquals(URL, shadowOf(webView(activity)).getLastLoadedUrl());
    // First asserts that the page loaded URL; the object registered under the JavaScript name
    // VsgSDK is the one the page's script calls.
    return (PayWebViewActivity.JavaScriptObject) shadowOf(webView(activity)).getJavascriptInterface("VsgSDK");
  }

  private static void assertPayResult(String result, PayWebViewActivity activity) {
    // The whole last Lua call is the assertion message, so a failure shows what Lua actually got.
    assertTrue(Game.last(Game.lua()), Game.last(Game.lua()).startsWith("_G_ANDROID_CALL_LUA_PAYMENT({\"result\":\"" + result));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void pageButtonsReportToThePayCallback() {
    PayWebViewActivity activity = open();
    page(activity).clickOnSuccess();
    assertPayResult("0", activity);

    activity = open();
    page(activity).clickOnFailure();
    assertPayResult("-1", activity);
  }

  @Test
  public void backKeyReportsWhatChargeDoneSaid() {
    PayWebViewActivity activity = open();
    // chargeDone(true) records success, so the back key then reports result 0.
    page(activity).chargeDone(true);
    activity.onBackPressed();
    assertPayResult("0", activity);

    activity = open();
    page(activity);
    // Without chargeDone, the back key reports failure.
    activity.onBackPressed();
    assertPayResult("-1", activity);
  }

  @Test
  public void onlyThePayHostLoadsInThePageAndOtherLinksGoToTheSystem() {
    PayWebViewActivity activity = open();
    WebView webView = webView(activity);
    WebViewClient client = shadowOf(webView).getWebViewClient();
    // A link on the same host loads in the WebView itself.
    client.shouldOverrideUrlLoading(webView, "http://localhost/pay/next");
    assertEquals("http://localhost/pay/next", shadowOf(webView).getLastLoadedUrl());

    // A different host, or another scheme even with the pay URL inside its query, does not load in
    // place: the last loaded URL stays the same, and an ACTION_VIEW intent for the link goes to
    // the system.
    for (String url : new String[] {"http://pages.example/pay", "weixin://wap/pay?redirect_url=http%3A%2F%2Flocalhost%2Fpay"}) {
      client.shouldOverrideUrlLoading(webView, url);
      assertEquals("http://localhost/pay/next", shadowOf(webView).getLastLoadedUrl());
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, started.getAction());
      assertEquals(url, started.getDataString());
    }
  }

  @Test
  public void loadErrorReportsPayFailure() {
    PayWebViewActivity activity = open();
    shadowOf(webView(activity)).getWebViewClient().onReceivedError(webView(activity), -2, "offline", URL);
    // A load error reports only result and msg, in that order, with no further fields.
    assertEquals("_G_ANDROID_CALL_LUA_PAYMENT({\"result\":\"-1\",\"msg\":\"支付失败\"})", Game.last(Game.lua()));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void noNetworkLoadsNothing() {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network means offline; the page then never loads the URL.
    shadowOf(cm).setActiveNetworkInfo(null);
    assertNull(shadowOf(webView(open())).getLastLoadedUrl());
  }
}

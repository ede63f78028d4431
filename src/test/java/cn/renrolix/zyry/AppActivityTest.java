/*
 * Starts the app as the launcher would and checks what AppActivity.onCreate did: Bridge holds the
 * activity, VsgApp holds the manifest and raw-file values, and the channel logged its onCreate
 * under the GPApi tag.
 */
package cn.renrolix.zyry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.vsg3.com.vsgsdk.bean.VsgApp;

import com.garrania.plugin.Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
  @Test
  public void startHandsTheActivityToBridgeAndInitialisesHubAndChannel() throws Exception {
    Activity activity = Game.start();

    assertSame(activity, Bridge.getCocosActivity());
    assertEquals("zyry", VsgApp.gameID);
    assertEquals("zyry_guopan", VsgApp.appID);
    assertEquals("guopan", VsgApp.thirdChannelID);
    assertEquals("guopan", VsgApp.sChannel);
    assertEquals("0", VsgApp.sPromoter);
    // Only the leading text of the key is compared.
    assertTrue(VsgApp.appKey.startsWith("MIGf"));
    assertNotNull(VsgApp.uuid);
    // Game.logs first runs the main looper, so work queued during start-up has logged by then.
    assertTrue(Game.logs("GPApi").contains("onCreate " + activity));
  }
}

/*
 * Starts a payment, then feeds showPayResult one GPPayResult per code and checks the last Lua
 * call: result "0" is expected for codes 0, 6 and 7 and "-1" for every other code listed.
 */
package com.torbezo.thdsdk.guopan;

import static org.junit.Assert.assertEquals;

import cn.renrolix.zyry.Game;

import com.flamingo.sdk.access.GPPayResult;
import com.garrania.plugin.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VsgClientSDKTest {
  @Test
  public void payResultIsSuccessOnlyForCodes0And6And7() throws Exception {
    Game.start();
    Plugin.payment("{\"goodsName\":\"Gem\",\"amount\":\"1\"}");
    int[] codes = {0, 6, 7, 1, -1, -2, 2, 3, 4, 5, 8, 9, 1000, 42};
    for (int i = 0; i < codes.length; i++) {
      GPPayResult result = new GPPayResult();
      result.mErrCode = codes[i];
      VsgClientSDK.getInstance().showPayResult(result);

      // i < 3 selects the first three entries of codes, which are 0, 6 and 7.
      String expected = i < 3 ? "\"result\":\"0\"" : "\"result\":\"-1\"";
      assertEquals("code " + codes[i], true, Game.last(Game.lua()).contains(expected));
    }
  }
}

/*
 * Drives TalkingDataBridge's static up* calls and checks the lines the TalkingData stub classes
 * log, read back through Game.logs("TalkingData") and Game.last. The account test chains create,
 * level-up and binding on one account id. The charge test relies on the stub pairing a success
 * with an earlier request by order id. The third test expects one log line per call, in call
 * order.
 */
package com.garrania.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.renrolix.zyry.Game;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataBridgeTest {
  @Test
  public void accountKeepsUpLevelUpAndBindingValues() {
    TalkingDataBridge.upAccount("u1", "Ann", 3, "s1", "registered", 20, "female");
    TalkingDataBridge.upAccountLevelup(4);
    TalkingDataBridge.upAccountBinding();
    assertEquals("account u1: name=player@mail.example level=4 server=s1 type=QQ age=18 gender=MALE",
        Game.last(Game.logs("TalkingData")));

    TalkingDataBridge.upAccountQuickCreate();
    // The stub keeps one account per id, so 10000 carries none of u1's values: level 1, server
    // 国服2, type ANONYMOUS, with name and gender null and age 0.
    assertEquals("account 10000: name=null level=1 server=国服2 type=ANONYMOUS age=0 gender=null",
        Game.last(Game.logs("TalkingData")));
  }

  @Test
  public void chargeCompletesOnlyUnderItsRequestsOrderId() {
    TalkingDataBridge.upPaymentRequest("o1", "gem60", 6f, "CNY", 60f, "guopan");
    TalkingDataBridge.upPaymentSuccess("o2");
    // o2 was never requested, so the stub's pending map has no entry for it and it logs an unknown
    // order instead of completing.
    assertEquals("charge success for unknown order o2", Game.last(Game.logs("TalkingData")));
    TalkingDataBridge.upPaymentSuccess("o1");
    // The charge text is built at request time, and floats print with one decimal, so 6f becomes
    // 6.0 and 60f becomes 60.0.
    assertEquals("charge completed o1: gem60 6.0 CNY -> 60.0 by guopan", Game.last(Game.logs("TalkingData")));
  }

  @Test
  public void currencyItemsMissionsAndEventReachAnalytics() {
    TalkingDataBridge.upVirtualCurrency(5f, "daily");
    TalkingDataBridge.upPurchase("sword", 2, 30f);
    TalkingDataBridge.upUse("sword", 1);
    TalkingDataBridge.upMissionBegin("m1");
    TalkingDataBridge.upMissionComplete("m1");
    TalkingDataBridge.upMissionFail("m2", "timeout");
    TalkingDataBridge.upCustomEvent("login", new HashMap<String, Object>());

    List<String> logs = Game.logs("TalkingData");
    // Only the prefix is checked because the line ends with a running total kept in a static
    // field.
    assertTrue(logs.get(0).startsWith("reward 5.0 for daily"));
    assertEquals("purchase sword x2 at 30.0, bought 2", logs.get(1));
    assertEquals("use sword x1, used 1", logs.get(2));
    // Index 3 holds the begin line for m1, which is not checked.
    assertEquals("mission m1 completed", logs.get(4));
    assertEquals("mission m2 failed: timeout", logs.get(5));
    // The expected event has id Mission and data {key=event}, not the login id and the empty map
    // passed in; events 1 is the stub's list size.
    assertEquals("event Mission {key=event}, events 1", logs.get(6));
  }
}

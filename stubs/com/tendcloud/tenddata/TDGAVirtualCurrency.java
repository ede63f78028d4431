/** Small working replacement for TalkingData game analytics (not served anywhere): keeps what it is told and logs it under "TalkingData". */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TDGAVirtualCurrency {
  private static final Map<String, String> sPending = new HashMap<>();
  private static final Set<String> sCompleted = new HashSet<>();
  private static float sRewarded;

  public static void onChargeRequest(String orderId, String iapId, float currencyAmount, String currencyType,
      float virtualCurrencyAmount, String paymentType) {
    String charge = iapId + " " + currencyAmount + " " + currencyType + " -> " + virtualCurrencyAmount + " by " + paymentType;
    sPending.put(orderId, charge);
    Log.d("TalkingData", "charge requested " + orderId + ": " + charge);
  }

  /** Completes only a charge requested under the same order id. */
  public static void onChargeSuccess(String orderId) {
    String charge = sPending.remove(orderId);
    if (charge == null) {
      Log.d("TalkingData", "charge success for unknown order " + orderId);
      return;
    }
    sCompleted.add(orderId);
    Log.d("TalkingData", "charge completed " + orderId + ": " + charge);
  }

  public static void onReward(float virtualCurrencyAmount, String reason) {
    sRewarded += virtualCurrencyAmount;
    Log.d("TalkingData", "reward " + virtualCurrencyAmount + " for " + reason + ", total " + sRewarded);
  }
}

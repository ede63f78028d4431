/** Small working replacement for TalkingData game analytics (not served anywhere): keeps what it is told and logs it under "TalkingData". */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAItem {
  private static final Map<String, Integer> sPurchased = new HashMap<>();
  private static final Map<String, Integer> sUsed = new HashMap<>();

  public static void onPurchase(String item, int itemNumber, float priceInVirtualCurrency) {
    int total = sPurchased.merge(item, itemNumber, Integer::sum);
    Log.d("TalkingData", "purchase " + item + " x" + itemNumber + " at " + priceInVirtualCurrency + ", bought " + total);
  }

  public static void onUse(String item, int itemNumber) {
    int total = sUsed.merge(item, itemNumber, Integer::sum);
    Log.d("TalkingData", "use " + item + " x" + itemNumber + ", used " + total);
  }
}

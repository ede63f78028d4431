/** Small working replacement for TalkingData game analytics (not served anywhere): keeps what it is told and logs it under "TalkingData". */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalkingDataGA {
  private static final List<String> sEvents = new ArrayList<>();

  public static void onEvent(String eventId, Map<String, Object> eventData) {
    sEvents.add(eventId + " " + eventData);
    Log.d("TalkingData", "event " + eventId + " " + eventData + ", events " + sEvents.size());
  }
}

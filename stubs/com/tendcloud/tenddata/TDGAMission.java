/** Small working replacement for TalkingData game analytics (not served anywhere): keeps what it is told and logs it under "TalkingData". */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAMission {
  private static final Map<String, String> sMissions = new HashMap<>();

  public static void onBegin(String missionId) {
    keep(missionId, "begun");
  }

  public static void onCompleted(String missionId) {
    keep(missionId, "completed");
  }

  public static void onFailed(String missionId, String cause) {
    keep(missionId, "failed: " + cause);
  }

  private static void keep(String missionId, String state) {
    sMissions.put(missionId, state);
    Log.d("TalkingData", "mission " + missionId + " " + state);
  }
}

/*
 * Sends an install report: initBIReport stores the endpoint URL, device id and channel in static
 * fields, and install later posts them as form parameters, with device, package, screen and
 * network details from Bridge, through an asynchronous AsyncHttpClient request. initBIReport must
 * run first, or install posts the initial field values.
 */
package com.garrania.support;

import android.os.Build;
import android.util.Log;

import com.garrania.plugin.Bridge;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONObject;

public class BIReport {

  private static String deviceId = "";
  private static String channel = "";
  private static String hostUrl = "";

  public static void initBIReport(String url, String deviceID, String channelID) {
    deviceId = deviceID;
    channel = channelID;
    hostUrl = url;
  }

  public static void install() {
    try {
      AsyncHttpClient client = new AsyncHttpClient();
      RequestParams params = new RequestParams();
      params.put("channel", channel);
      params.put("deviceId", deviceId);
      params.put("udid", Bridge.getIMEI());
      params.put("buildVersion", Bridge.getMobileModel());
      params.put("buildModel", Build.MODEL);
      params.put("packageName", Bridge.getPackageName());
      params.put("ratio", Bridge.getRatio());
      params.put("network", Bridge.getNetwork());
      // The operator name is URL-encoded as UTF-8 before being added; an exception here or in any
      // Bridge getter skips the request and is only printed.
      params.put("operators", URLEncoder.encode(Bridge.getOperators(), "utf-8"));
      client.post(hostUrl, params, new JsonHttpResponseHandler() {
        // Only a JSON success is handled, by a debug log; the report result is not passed back to
        // any caller.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
          Log.d("Tiny", "install report -> onSuccess");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

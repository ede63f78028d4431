/*
 * Starts a local HTTP server that captures one request body, fakes an active Wi-Fi connection,
 * points BIReport at the server and calls install. The test then URL-decodes the posted form body
 * and checks that each device field is present.
 */
package com.garrania.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import cn.renrolix.zyry.Game;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BIReportTest {
  @Test
  public void installPostsTheDeviceFields() throws Exception {
    // Holds the single expected body; the test thread waits on it, so the HTTP handler thread and
    // the test thread need no other shared state.
    BlockingQueue<String> bodies = new ArrayBlockingQueue<>(1);
    // Port 0 lets the system pick a free port, which is read back when the URL is built.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/install", exchange -> {
      bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    server.start();
    try {
      Game.start();
      ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
      // A connected Wi-Fi NetworkInfo set as the active network is what the network=WIFI check
      // depends on.
      NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED);
      ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // Robolectric leaves the type name out
      shadowOf(cm).setActiveNetworkInfo(wifi);
      BIReport.initBIReport("http://127.0.0.1:" + server.getAddress().getPort() + "/install", "dev1", Config.CHANNEL_ZYRY);
      BIReport.install();

      // poll gives null if nothing arrives within 20 seconds, and decoding null then fails the
      // test with an exception.
      String body = URLDecoder.decode(bodies.poll(20, TimeUnit.SECONDS), "UTF-8");
      // Fields like udid= and buildVersion= are checked by name only, since their values depend on
      // the emulated device.
      for (String field : new String[] {"channel=zyry", "deviceId=dev1", "udid=", "buildVersion=", "buildModel=",
          "packageName=com.veltenia.zyry.guopan", "network=WIFI", "operators="}) {
        assertTrue(body, body.contains(field));
      }
      // The screen ratio must be two numbers joined by x, such as 480x800.
      assertTrue(body, body.matches(".*ratio=\\d+x\\d+.*"));
    } finally {
      server.stop(0);
    }
  }
}

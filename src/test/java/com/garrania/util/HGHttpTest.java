/*
 * Tests HGHttp.send against a local server that echoes the posted body, and against a port with no
 * listener. The post helper collects the callbacks and returns once a start and one result have
 * arrived. Success wraps the echoed body in JSON with result 0; a 404 or a failed connection gives
 * result -5000 with an error message.
 */
package com.garrania.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HGHttpTest {
  /** Posts and waits for the result; gives the callbacks in order, the last with its JSON. */
  private static List<String> post(String url) throws Exception {
    List<String> calls = new ArrayList<>();
    List<NameValuePair> params = Collections.<NameValuePair>singletonList(new BasicNameValuePair("name", "zyry"));
    HGHttp.send(url, params, new HGSDKCallback() {
      @Override
      public void onStart() {
        calls.add("start");
      }

      @Override
      public void onSuccess(JSONObject content) {
        calls.add("success " + content);
      }

      @Override
      public void onFailure(JSONObject content) {
        calls.add("failure " + content);
      }
    });
    // Waits at most 500 × 20 ms, which is 10 seconds. Idling the main looper each turn runs
    // callbacks posted to the main thread; without it the list would not grow past what arrives
    // directly.
    for (int i = 0; i < 500 && calls.size() < 2; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return calls;
  }

  @Test
  public void postGivesTheBodyOnSuccessAndMinus5000OnFailure() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // Echoes the request body back; only the /missing path answers 404, every other path 200.
    server.createContext("/", exchange -> {
      byte[] body = exchange.getRequestBody().readAllBytes();
      int status = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
      exchange.sendResponseHeaders(status, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    try {
      // The echoed content name=zyry shows the single parameter goes out as a form-encoded body.
      assertEquals(List.of("start", "success {\"result\":0,\"content\":\"name=zyry\"}"), post(base + "/echo"));
      assertEquals(List.of("start", "failure {\"result\":-5000,\"msg\":\"请求失败,错误码:404\"}"), post(base + "/missing"));
    } finally {
      server.stop(0);
    }

    int closedPort;
    // Opening and then closing a socket yields a port that nothing listens on once the block ends.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    // With no response at all, the expected message still carries 错误码:200.
    assertEquals(List.of("start", "failure {\"result\":-5000,\"msg\":\"请求失败,错误码:200\"}"), post("http://127.0.0.1:" + closedPort + "/"));
  }
}

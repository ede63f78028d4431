/*
 * Runs form-encoded HTTP POST requests off the main thread with AsyncTask and reports through an
 * HGSDKCallback. send starts an HttpHandler: onPreExecute calls onStart, doInBackground performs
 * the request, and onPostExecute turns the body into a JSON result for onSuccess or onFailure.
 * Each request uses its own DefaultHttpClient, but every handler writes the static httpPost that
 * abort reads.
 */
package com.garrania.util;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HGHttp {
  /**
   * Holds the request most recently started by any handler; abort cancels only that one.
   */
  private static HttpPost httpPost;

  public HGHttp() {

  }

  /**
   * @Method 发送http请求
   * @param url 请求地址
   * @param params 请求参数
   * @param callback 回调
   */
  public static void send(String url, List<NameValuePair> params, HGSDKCallback callback) {
    // As an AsyncTask it must be started on the main thread; callback must be non-null since
    // onPreExecute calls it at once.
    new HttpHandler(params, callback).execute(getAbsoluteUrl(url));
  }

  public void abort() {
    if (httpPost != null) {
      try {
        httpPost.abort();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  // 完整url
  private static String getAbsoluteUrl(String url) {
    return url;
  }

  private static class HttpHandler extends AsyncTask<String, Integer, String> {
    private List<NameValuePair> params;
    private HGSDKCallback callback;
    /**
     * Starts at 200, so when an exception occurs before any response the failure message still
     * reports 200.
     */
    private int resultCode = HttpStatus.SC_OK;

    public HttpHandler(List<NameValuePair> p, HGSDKCallback c) {
      params = p;
      callback = c;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      callback.onStart();
    }

    @Override
    protected String doInBackground(String... args) {
      String result = null;
      HttpClient httpClient = new DefaultHttpClient();
      try {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, HGConf.MAX_HTTP_CONNECTION_TIME);
        HttpConnectionParams.setSoTimeout(params, HGConf.MAX_HTTP_CONNECTION_TIME);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        httpPost = new HttpPost(args[0]);
        httpPost.setParams(params);
        // With null params the POST has no form body.
        if (this.params != null) {
          httpPost.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
        }
        HttpResponse response = httpClient.execute(httpPost);
        resultCode = response.getStatusLine().getStatusCode();
        // Only a 200 reads the body; for example a 404 leaves result null and resultCode 404,
        // which onPostExecute reports.
        if (resultCode == HttpStatus.SC_OK) {
          result = EntityUtils.toString(response.getEntity());
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // Shuts down this call's client in every case, closing its connections.
        httpClient.getConnectionManager().shutdown();
      }

      return result;
    }

    @Override
    protected void onPostExecute(String result) {
      Log.d("Tiny", "Response: " + result);
      if (result == null) {
        JSONObject error = new JSONObject();
        try {
          // Failure shape: result -5000 and a msg ending with the status code.
          error.put("result", -5000);
          error.put("msg", "请求失败,错误码:" + resultCode);
          callback.onFailure(error);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        JSONObject content = new JSONObject();
        try {
          // Success shape: result 0 and the raw body text under content, not parsed as JSON.
          content.put("result", 0);
          content.put("content", result);
          callback.onSuccess(content);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }
}

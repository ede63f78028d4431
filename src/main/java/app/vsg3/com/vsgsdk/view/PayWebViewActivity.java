/*
 * Hosts a full-screen portrait WebView for an SDK page, started with intent extras "url" and
 * "tag"; a tag of "pay" marks it as a payment page. Links on the start URL's host load in place,
 * while other hosts and non-HTTP schemes are handed to the system. The page talks back through a
 * JavaScript object named VsgSDK, which can close the view, report success or failure to the SDK
 * pay callback, copy text, or record a status through chargeDone. On back or a load error, a
 * payment page reports that recorded status to the pay callback. Each close path in this class
 * clears VsgSDK's isShowFullWebView flag, which showWebView sets.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.util.VsgLog;
import app.vsg3.com.vsgsdk.util.VsgResFinder;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * paywebview 的浏览界面
 */
public class PayWebViewActivity extends Activity {

    private WebView webView;
    private X3ProgressDialog progressDlg;
    /**
     * Last status passed in by the page's chargeDone. It stays false if that is never called, so
     * back then reports failure.
     */
    private boolean mPayStatus=false;
    /**
     * True only when the intent tag equals "pay"; only then do back and load errors invoke the pay
     * callback.
     */
    private boolean isPayView=false;
    /**
     * Start URL; its host decides which later links stay in this WebView, and it is reloaded when
     * a hand-off fails.
     */
    private String payUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Layout and view ids are looked up by name at runtime through VsgResFinder rather than
        // compile-time constants.
        setContentView(VsgResFinder.getId(this,"layout","pay_activity_web_view"));

        webView = this.findViewById(VsgResFinder.getId(this.getBaseContext(),"id","vsg_sdk_main_webview"));

        // If the view id is not found, nothing is loaded and the flags stay unset.
        if(webView==null)
        {
            VsgLog.debug("webview null");
        }
        else
        {
            VsgLog.debug("webview load ...");
            // Precondition: the launching intent must carry extras, because getExtras() is
            // dereferenced directly.
            Bundle extras = getIntent().getExtras();
            String jumpurl = extras.getString("url");
            String tag = extras.getString("tag");
            if (tag != null && tag.equals("pay")) {
                isPayView = true;
            }
            showWebView(jumpurl);
        }

    }


    private void showWebView(String jumpurl)
    {

        // With no network nothing is loaded, isShowFullWebView is not set and the page stays
        // blank.
        if (VsgUtil.isNetworkConnected(this))
        {

            VsgSDK.getInstance().isShowFullWebView = true;
            payUrl = jumpurl;
            webView.getSettings().setJavaScriptEnabled(true);// 设置支持JavaScript脚本语言
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            // Exposes JavaScriptObject to page scripts as window.VsgSDK for every page this
            // WebView loads.
            webView.addJavascriptInterface(new JavaScriptObject(), "VsgSDK");
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,String url) {

                    String host = Uri.parse(url).getHost();
                    // The host comparison is exact, so a different subdomain of the pay site
                    // counts as foreign, and so does a null host such as in a non-hierarchical
                    // URL.
                    if((url.startsWith("http://") || url.startsWith("https://")) && host != null && host.equals(Uri.parse(payUrl).getHost()))
                    {
                        VsgLog.debug("client:"+url);
                        view.loadUrl(url);
                    }
                    else {
                        // 其他网站和非http链接交给系统处理（如微信支付），不带VsgSDK接口
                        try{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            PayWebViewActivity.this.startActivity(intent);

                        } catch (Exception e) {
                            // If no app can open the link, startActivity throws; the user is told
                            // the WeChat app is needed and the start URL is reloaded.
                            Toast.makeText(getBaseContext(),"使用微信支付必须安装微信APP",Toast.LENGTH_SHORT).show();
                            webView.loadUrl(payUrl);
                        }
                    }

                    // Returning true tells WebView this method handled the URL, since in-host
                    // links were already loaded explicitly above.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Dismisses the dialog that onPageStarted showed for this page.
                    removeProgressDialog();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // The dialog is dismissed before closing so it does not outlive the activity.
                    removeProgressDialog();

                    // 与返回键相同：支付页把结果交给支付回调后关闭
                    onBackPressed();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showProgressDialog("正在加载");
                }
            });
            webView.loadUrl(jumpurl);
        }
    }

    class JavaScriptObject {

        /**
         * Page scripts call these methods on the WebView's JavaScript thread, not the UI thread.
         * This one closes without any pay callback.
         */
        @JavascriptInterface
        public void clickOnClose() {
            VsgSDK.getInstance().isShowFullWebView = false;
            finish();
        }

        @JavascriptInterface
        public void clickOnSuccess() {
            VsgLog.debug("pay:onsuccess");
            try {
                JSONObject json = new JSONObject();
                json.put("result", "0");
                json.put("msg","支付成功");
                // Reports success directly, whatever mPayStatus and isPayView hold.
                VsgSDK.getInstance().getPayCallback().onSuccess(json);
            } catch (JSONException e) {
                VsgLog.error("支付成功，JSON异常");
            }
            VsgSDK.getInstance().isShowFullWebView = false;
            finish();
        }

        @JavascriptInterface
        public void clickOnFailure() {
            VsgLog.debug("pay:onFailure");
            try {
                JSONObject json = new JSONObject();
                json.put("result", "-1");
                json.put("msg","支付失败");
                // Reports failure directly, whatever mPayStatus and isPayView hold.
                VsgSDK.getInstance().getPayCallback().onFailure(json);
            } catch (JSONException e) {
                VsgLog.error("支付失败，JSON异常");
            }
            VsgSDK.getInstance().isShowFullWebView = false;
            finish();
        }

        // 复制剪贴板功能
        @JavascriptInterface
        public void clickOnCopy(String str) {
            // 获得剪贴板管理器
            ClipboardManager cm = (ClipboardManager) PayWebViewActivity.this
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clipData = ClipData.newPlainText("", str);
            // 把数据集设置（复制）到剪贴板
            cm.setPrimaryClip(clipData);
            Toast.makeText(PayWebViewActivity.this, "已复制到剪切板！",
                    Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void chargeDone(boolean status)
        {
            Log.d("ContentValues", "=============chargeDone: "+status);
            mPayStatus=status;
        }
    }

    @Override
    public void onBackPressed() {
        // Non-payment pages close without touching the pay callback.
        if(isPayView){
            Map<String,String> map=new HashMap<String,String>();
            if(mPayStatus){
                map.put("result", "0");
                map.put("msg","支付成功");
                // Produces the same {result, msg} JSON shape that clickOnSuccess builds: result
                // "0" for success and "-1" for failure.
                VsgSDK.getInstance().getPayCallback().onSuccess(new JSONObject(map));
            }
            else{
                map.put("result", "-1");
                map.put("msg","支付失败");
                VsgSDK.getInstance().getPayCallback().onFailure(new JSONObject(map));
            }
        }
        VsgSDK.getInstance().isShowFullWebView = false;
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public void showProgressDialog(String message) {
        // The dialog is created lazily on the first page start and reused for later pages.
        if (progressDlg == null) {
            progressDlg = new X3ProgressDialog(this);
        }
        progressDlg.showDialog(message);
    }

    public void removeProgressDialog() {
        // Guards against a finish or error arriving before any page start has created the dialog.
        if (progressDlg != null) {
            progressDlg.removeDialog();
        }
    }
}

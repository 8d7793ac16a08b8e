/*
 * Shows a web page in a WebView with JavaScript, DOM storage and zoom enabled. The room code is
 * added to the page address as an "invitecode" query parameter. Page scripts get a bridge object;
 * JSON messages sent through it trigger sharing, copying the room code, or opening the recharge
 * screen. initView reads the intent extras and sets up the toolbar, the optional share icon and
 * the web settings. initData then loads the page and installs a chrome client that drives the
 * progress bar and sets the title once. The back key walks back through web history. Results of
 * the stats calls are ignored.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.JsBean;

import app.api.CodeApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.AnalyticsTracker;
import app.util.ClipboardUtils;
import app.util.ShareHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    public LinearLayout backLayout;
    public TextView titleView;
    public ProgressBar progressBar;
    public WebView webView;
    public WebSettings webSettings;
    public String url, title;
    /**
     * Set after the first title callback, so that later pages loaded in the same view do not
     * replace the toolbar title.
     */
    public boolean flag = false;
    /**
     * URL that was current at the previous back press; onKeyDown compares it with the current URL
     * to detect a back step that did not navigate.
     */
    public String lastUrl = "";
    public String type, shareImageUrl;

    public ImageView shareImageView;
    public CodeApi sharePresenter;
    public int mode = 1;
    /**
     * Page scripts reach the bridge under this global name.
     */
    public String jsInterfaceName = "JsToAndroid";

    @Override
    public void initView() {
        super.initView();
        sharePresenter = new CodeApi();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        shareImageUrl = intent.getStringExtra("fxImg");

        type = intent.getStringExtra("type");
        shareImageView = (ImageView) findViewById(com.zennoria.myStudyroom.R.id.toolbar_img_right);
        // Only type "1" shows the share icon; that case also records a stats call with "0", and
        // tapping the icon records "1".
        if (TextUtils.equals("1", type)) {//是分享。否则，不是分享。
            shareImageView.setVisibility(View.VISIBLE);
            shareImageView.setOnClickListener(this);
            shareImageView.setImageResource(com.zennoria.myStudyroom.R.drawable.icon_share);
            sharePresenter.recordBigWheelStats(SessionManager.phone, "0", this, 0);
        } else {
            shareImageView.setVisibility(View.GONE);
        }
        progressBar = (ProgressBar) findViewById(com.zennoria.myStudyroom.R.id.progressBar);
        webView = (WebView) findViewById(com.zennoria.myStudyroom.R.id.wv_subject);
        webView.requestFocusFromTouch();
        titleView = (TextView) findViewById(com.zennoria.myStudyroom.R.id.toolbar_title);
        titleView.setText("");
        backLayout = (LinearLayout) findViewById(com.zennoria.myStudyroom.R.id.toolbar_back);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A private app directory named "database" is passed as the WebView's database path.
        final String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers the bridge; only its methods annotated with @JavascriptInterface are callable
        // from the page.
        webView.addJavascriptInterface(new JsInterface(), jsInterfaceName);  //给网页传入js接口
    }

    public void showInfoInJs(String showInfo) {  //调用window的js接口方法执行方法
        // JSONObject.quote wraps the text in double quotes and escapes quotes and backslashes, so
        // the text arrives as one string argument to the page's showInfoFromJava function.
        webView.loadUrl("javascript:showInfoFromJava(" + JSONObject.quote(showInfo) + ")");
    }

    public class JsInterface {  //注入的JS接口
        @JavascriptInterface
        public void jsToAndroid(String msg) { //执行的方法，参数是传递过来的json字符串
            // WebView calls bridge methods on its own background thread, not the main thread.
            handleJsMessage(msg);
        }
    }

    @Override
    public void onClick(View v) {
        Map<String, String> paramsMap;
        switch (v.getId()) {
            case com.zennoria.myStudyroom.R.id.toolbar_img_right:
                ShareHelper.shareFileType2(this, shareImageUrl);
                sharePresenter.recordBigWheelStats(SessionManager.phone, "1", this, 0);
                paramsMap = new HashMap<>();
                AnalyticsTracker.onEvent(this, paramsMap, "\u5927\u8f6c\u76d8\u5206\u4eab", "share_big_action");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(com.zennoria.myStudyroom.R.layout.activity_webview);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Trace: on page B reached from A, the first back sees lastUrl "" differ from B,
            // stores B and goes back to A; at A there is no history, so the next back finishes. If
            // goBack leaves the URL unchanged, the next press sees lastUrl equal the current URL
            // and finishes.
            if (webView.canGoBack()) {
                if (TextUtils.equals(lastUrl, webView.getUrl())) {
                    finish();
                } else {
                    lastUrl = webView.getUrl();
                    webView.goBack();
                }
            } else {
                finish();
            }
            // The back key is always consumed here; any other key returns false without being
            // handled.
            return true;
        }
        return false;

    }

    @Override
    public void initData() {
        super.initData();
        url = getIntent().getStringExtra("linkUrl");
        if (TextUtils.isEmpty(url))
            return;
        // buildUpon keeps the existing query parameters and appends invitecode after them. When
        // the extra is empty, the method has already returned, so no page loads and no chrome
        // client is set.
        webView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("invitecode", SessionManager.roomCode).build().toString());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                long currentQuota, long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // Raises the storage quota to 5 * 1024 * 1024 = 5,242,880 bytes.
                quotaUpdater.updateQuota(5 * 1024 * 1024);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden once loading reports 100 and is not shown again for later
                // loads.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty page title is shown. An empty title leaves the toolbar blank. A null
                // title falls back to the "title" extra. In every case the flag closes this branch
                // after the first callback.
                if (!flag) {
                    if (title != null) {
                        if (!TextUtils.isEmpty(title)) {
                            titleView.setText(title);
                        }
                    } else if (WebviewActivity.this.title != null) {
                        titleView.setText(WebviewActivity.this.title);
                    }
                    flag = true;
                }
            }
        });
    }

    @Override
    public void onSuccess(ResultWrapper response, int i) {

    }

    @Override
    public void onFailure(int shareType) {

    }

    @Override
    public void onError(ResultWrapper responseBody, int i) {

    }

    @Override
    public ContextRef createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * Gson returns null for null input, so nothing happens then; malformed JSON makes fromJson
     * throw. Message types other than the three handled here are ignored.
     */
    private void handleJsMessage(String json) {
        Gson gson = new Gson();
        JsBean bean = gson.fromJson(json, JsBean.class);
        if (bean != null) {
            switch (bean.getType()) {
                case "share": {
                    ShareHelper.shareXueban(WebviewActivity.this);
                    break;
                }
                case "copy": {//复制房间号
                    if (!TextUtils.isEmpty(SessionManager.roomCode)) {
                        ClipboardUtils.copyToClipboard(WebviewActivity.this, SessionManager.roomCode);
                    }
                    break;
                }
                case "pay": {//充值
                    Intent intent = new Intent(WebviewActivity.this, RechargeActivity.class);
                    intent.putExtra(RechargeActivity.FROM_TYPE_KEY, RechargeActivity.FROM_TYPE_DEFAULT);
                    startActivity(intent);
                    break;
                }
            }
        }
    }
}

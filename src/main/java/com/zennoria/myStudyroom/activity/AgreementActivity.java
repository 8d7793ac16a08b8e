/*
 * Shows an agreement page in a WebView, with an agree button that closes the screen with result
 * code 10001 only after the presenter's countdown reads zero. initView reads the title, clause
 * code and clause type from the intent. initData then shows the loading indicator, asks the
 * presenter to load the agreement for the code and, unless the type is 1, starts the countdown.
 * The view callbacks finish the flow: showMessage loads the URL it receives, showErrorCode
 * relabels the button with the number of seconds it receives, and onError drops the loading
 * indicator.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.presenter.AgreementPresenter;
import app.view.RefreshView;

/**
 * 协议页面
 */
public class AgreementActivity extends BaseActivity<RefreshView, AgreementPresenter> implements RefreshView {
    /**
     * clauseType is read from the intent in initView. 0, the default, shows the agree button
     * and starts the countdown in initData. 1 hides the button.
     */
    public int clauseType = 0;
    public String title;
    public String clauseCode;
    @BindView(R.id.button)
    public Button button;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @Override
    public void initView() {
        super.initView();
        //不使用缓存，只从网络加载数据
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Without an intent, title, clauseCode and clauseType keep their defaults, so initData
        // requests a null code and shows the button.
        Intent intent = getIntent();
        if(intent != null) {
            title = intent.getStringExtra("title");
            // An empty or missing title clears the toolbar text rather than passing null to
            // setText.
            if(TextUtils.isEmpty(title)){
                toolbarTitle.setText("");
            }else{
                toolbarTitle.setText(title);
            }
            clauseCode = intent.getStringExtra("clausecode");
            // A missing extra falls back to 0, so the button is shown and the countdown runs.
            clauseType = intent.getIntExtra("clausetype",0);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showMessage(String url) {
        // Each call installs a fresh WebViewClient whose onPageFinished ends the loading state for
        // the page being loaded.
        mWebView.loadUrl(url);
        //判断页面加载状况
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading indicator that initData shows before requesting the
                // agreement.
                hideLoading();
            }
        });
    }

    @Override
    public void onError() {
        // A failed load has no page to finish, so the loading indicator must be hidden here
        // instead.
        hideLoading();
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // Clicks while seconds remain (for example with 5 left) are ignored, so the result can
        // only be set once the countdown has run out.
        if (presenter.getCountdown() == 0) {
            setResult(10001);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields bound before super.onCreate, so the bound views are
        // already non-null when the base class runs.
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    public void showErrorCode(int errorCode) {
        // Zero shows the agree label; any other value, say 3, becomes "请仔细阅读3秒后点击同意继续".
        if(errorCode == 0){
            button.setText("我已阅读同意");
        }else{
            button.setText("请仔细阅读"+errorCode+"秒后点击同意继续");
        }
    }

    @Override
    public void initData() {
        super.initData();
        showLoading();
        // The agreement is requested for both clause types; only the button and countdown depend
        // on clauseType.
        presenter.loadAgreement(clauseCode);
        if(clauseType == 1){
            button.setVisibility(View.GONE);
        }else{
            button.setVisibility(View.VISIBLE);
            presenter.startCountdown();
        }
    }
}

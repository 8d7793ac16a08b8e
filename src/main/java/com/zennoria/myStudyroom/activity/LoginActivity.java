/*
 * Login screen offering SMS-code login, links to password login and registration, and WeChat or QQ
 * authorization through UMShareAPI. Text watchers and clicks pass input to a RegisterPresenter.
 * The presenter answers through the HuodongView callbacks, which update the countdown, the submit
 * button and the event row, or move on to another screen. openType is set by the platform click
 * before authorization starts. userInfo is stored when authorization completes, and openBindPhone
 * later reads both. The layout is set and views are bound before super.onCreate.
 */
package com.zennoria.myStudyroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.HuodongBean;

import app.presenter.RegisterPresenter;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.util.AnalyticsTracker;
import app.view.HuodongView;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<HuodongView, RegisterPresenter> implements HuodongView {

    /**
     * Latest trimmed phone and code, kept so each watcher can pass both to updateSubmitState; each
     * stays null until its own field first changes.
     */
    public String phone = null;
    public String code = null;

    /**
     * Filled from the authorization result; openBindPhone reads unionid, name and iconurl from it.
     */
    public Map<String, String> userInfo;//授权参数

    /**
     * Set by onClick before authorization starts, then sent with the unionid to submitInvite and
     * forwarded to the bind-phone screen.
     */
    public String openType;//10  微信 20 Qq
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_number)
    public EditText etNumber;
    @BindView(R.id.btn_send)
    public Button btnSend;
    @BindView(R.id.btn_ensure)
    public Button btnEnsure;
    @BindView(R.id.btn_registered)
    public TextView btnRegistered;
    @BindView(R.id.text_Agreement)
    public TextView textAgreement;
    @BindView(R.id.layout_weixin)
    public LinearLayout layoutWeixin;
    @BindView(R.id.layout_qq)
    public LinearLayout layoutQq;
    @BindView(R.id.btn_login_password)
    public TextView btnLoginPassword;
    @BindView(R.id.layout_event)
    public LinearLayout layoutEvent;
    @BindView(R.id.text)
    public TextView text;

    /**
     * Last event reported with usestate 1; the event row click opens its url.
     */
    public HuodongBean event;
    public CharSequence phoneInputText;

    //友盟授权回调
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The whole map is kept because openBindPhone later needs name and iconurl, while
            // submitInvite receives only the unionid.
            userInfo = map;
            if (presenter != null) {
                presenter.submitInvite(map.get("unionid"), openType);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel end the flow here, so both dismiss the loading that
            // loginWithPlatform showed.
            dismissLoading();
            LogUtils2.log("onError action==" + i + ", throwable==" + throwable);
            Toast.makeText(LoginActivity.this, "失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissLoading();
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Binding happens before super.onCreate, so the bound fields are already set if the base
        // class uses them during creation.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneInputText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed before storing, e.g. " 123 " is kept as "123".
                phone = s.toString().trim();
                // The presenter gets the current pair on every edit; btnEnsure itself is enabled
                // or disabled only through showFlag.
                presenter.updateSubmitState(phone, code);

            }


        });

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                presenter.updateSubmitState(phone, code);

            }

        });
    }


    @Override
    public void initData() {
        super.initData();
        presenter.registerInvitation();
    }

    /**
     * Starts third-party authorization on the given platform.
     *
     * @param share platform to authorize with
     */
    public void loginWithPlatform(SHARE_MEDIA share) {
        // Loading is shown before the request and dismissed in onError, in onCancel, or when the
        // presenter calls hideLoading.
        showLoading();
        // The result comes back on authListener; this depends on onActivityResult forwarding to
        // UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, share, authListener);
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @OnClick({R.id.layout_weixin, R.id.layout_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_weixin:
                // The platform code is stored before authorization so that onComplete sends the
                // code matching the platform actually used.
                openType = "10";
                loginWithPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.layout_qq:
                openType = "20";
                loginWithPlatform(SHARE_MEDIA.QQ);
                break;
        }
    }

    @OnClick({R.id.btn_send, R.id.btn_ensure, R.id.btn_registered, R.id.btn_login_password, R.id.layout_event})
    public void onViewClicked(View view) {
        hideKeyboard((Activity) this);
        switch (view.getId()) {
            case R.id.btn_send:
                // Both checks reject with the same message: an empty field, or a trimmed length
                // other than 11, e.g. " 12345 " trims to length 5. The characters themselves are
                // not checked to be digits.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                    return;
                }
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                    return;
                }
                showLoading();
                presenter.requestSmsCode(etPhone.getText().toString().trim());
                break;
            case R.id.btn_ensure:
                showLoading();
                // Unlike btn_send, the untrimmed text of both fields is sent and no length check
                // runs first.
                presenter.loginWithCode(etPhone.getText().toString(), etNumber.getText().toString());
                break;
            case R.id.btn_registered:
                // The phone field is cleared before leaving, and finish removes this screen from
                // the stack, so going back from registration does not return here.
                etPhone.setText("");
                hideKeyboard((Activity) this);
                Intent intent2 = new Intent(this, RegisteredActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.btn_login_password://密码登录
                Intent intent = new Intent(this, LoginBypsdActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.layout_event://活动
                // event is set only when showHuodong gets usestate 1. If a later event is hidden,
                // the old value stays, but the layout is gone and cannot be clicked.
                if (event == null) {
                    return;
                }
                // An event without a url does nothing when tapped.
                if (TextUtils.isEmpty(event.getUrl())) {
                    return;
                }
                Intent intents = new Intent(this, WebviewActivity.class);
                intents.putExtra("linkUrl", event.getUrl());
                startActivity(intents);

                break;
        }
    }

    @Override
    public void showCount(int i) {
        // Countdown from the presenter: e.g. 30 shows "30S" with the button disabled, while 0 or
        // below re-enables it with the resend text.
        if (i <= 0) {
            btnSend.setText("重新发送");
            btnSend.setEnabled(true);
        } else {
            btnSend.setText(i + "S");
            btnSend.setEnabled(false);
        }

    }

    @Override
    public void showText(String message) {
        ToastUtil.showMessage(this, message);
    }

    @Override
    public void showFlag(boolean enabled) {
        // Only the presenter's verdict enables the login button; this screen does not check the
        // fields itself.
        btnEnsure.setEnabled(enabled);
    }

    @Override
    public void showHuodong(HuodongBean event) {
        // Only usestate 1 shows the row and replaces the stored event; any other value just hides
        // the row.
        if (event.getUsestate() == 1) {
            this.event = event;
            layoutEvent.setVisibility(View.VISIBLE);
            text.setText(event.getTitle());
        } else {
            layoutEvent.setVisibility(View.GONE);
        }
    }

    @Override
    public void openBindPhone() {

        // Relies on userInfo and openType stored by the last completed authorization; uid carries
        // the unionid, not a numeric user id.
        Intent intent = new Intent(this, BlindphoneActivity.class);
        intent.putExtra("uid", userInfo.get("unionid"));
        intent.putExtra("name", userInfo.get("name"));
        intent.putExtra("iconurl", userInfo.get("iconurl"));
        intent.putExtra("openType", openType);
        startActivity(intent);

        Map<String, String> map = new HashMap<>();
        // The analytics event records only the platform nickname.
        map.put("name", userInfo.get("name"));
        AnalyticsTracker.onEvent(this, map, LoginActivity.class.getSimpleName(), "BlindPhone");
        finish();
    }

    @Override
    public void openInviteCode() {
        Intent intent = new Intent(this, InviteCodeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginDone() {
        finish();
    }

    @Override
    public void hideLoading() {
        // Presenter-facing name mapped onto the base class's dismissLoading.
        dismissLoading();
    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets UMShareAPI hand the platform app's reply to authListener; without it,
        // authorization started in loginWithPlatform never completes here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.text_Agreement)
    public void onViewClicked() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("clausecode", "zcxy");
        startActivity(intent);
    }
}

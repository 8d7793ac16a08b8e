/*
 * Lets a user signed in through a third-party account attach a phone number. The phone and SMS
 * code fields feed RegisterPresenter, which decides whether the confirm button is enabled, sends
 * the code and performs the binding. The presenter reports back through the HuodongView callbacks
 * here. showCount drives the resend countdown, showFlag controls the confirm button, and
 * openInviteCode or onLoginDone close the screen.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.HuodongBean;

import app.live.SessionManager;
import app.presenter.RegisterPresenter;
import app.util.ToastUtil;
import app.view.HuodongView;

/**
 * 第三方登录的账号还没有绑定手机号：填手机号和短信验证码绑定，绑定后即登录。
 * LoginActivity 传入 uid（unionid）、name、iconurl、openType（10 微信 20 QQ）。
 */
public class BlindphoneActivity extends BaseActivity<HuodongView, RegisterPresenter> implements HuodongView, View.OnClickListener {

    public EditText etPhone;
    public EditText etNumber;
    public Button btnSend;
    public Button btnEnsure;

    public String uid;
    public String name;
    public String iconurl;
    public String openType;

    /**
     * Both stay null until their field is first edited, so updateSubmitState can receive null for
     * the field not yet touched.
     */
    public String phone = null;
    public String code = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blindphone);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // A missing extra leaves the field null, and that null is passed on in the bind request.
        uid = intent.getStringExtra("uid");
        name = intent.getStringExtra("name");
        iconurl = intent.getStringExtra("iconurl");
        openType = intent.getStringExtra("openType");

        etPhone = findViewById(R.id.et_phone);
        etNumber = findViewById(R.id.et_number);
        btnSend = findViewById(R.id.btn_send);
        btnEnsure = findViewById(R.id.btn_ensure);
        btnSend.setOnClickListener(this);
        btnEnsure.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher stores its trimmed text and hands both current values to the
                // presenter, so the confirm state follows every keystroke in either field.
                phone = s.toString().trim();
                presenter.updateSubmitState(code, phone);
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
                presenter.updateSubmitState(code, phone);
            }
        });
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onClick(View view) {
        hideKeyboard(this);
        // This local phone is read from the field on each click and shadows the field kept by the
        // watcher.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_send:
                // Only the length is checked: a 10 or 12 character entry is rejected with a toast,
                // while any 11 characters pass here.
                if (phone.length() != 11) {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                    return;
                }
                // The loading dialog stays up until the presenter calls hideLoading.
                showLoading();
                presenter.requestSmsCode(phone);
                break;
            case R.id.btn_ensure:
                if (phone.length() != 11) {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                    return;
                }
                // The verification code is not checked here and is sent trimmed even when empty.
                showLoading();
                // bindingPhone: 验证码、手机号、推送 cid、头像、openId、openType、第三方昵称
                presenter.registerWithExtra(etNumber.getText().toString().trim(), phone, SessionManager.clientId, iconurl, uid, openType, name);
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showHuodong(HuodongBean huodong) {
    }

    @Override
    public void showText(String text) {
        ToastUtil.showMessage(this, text);
    }

    @Override
    public void showFlag(boolean flag) {
        btnEnsure.setEnabled(flag);
    }

    @Override
    public void showCount(int count) {
        // A count of 60 shows "60S" with the button disabled; at 0 or below the button is enabled
        // again with the resend label.
        if (count <= 0) {
            btnSend.setText("重新发送");
            btnSend.setEnabled(true);
        } else {
            btnSend.setText(count + "S");
            btnSend.setEnabled(false);
        }
    }

    /** 绑定成功，还没有填写邀请码 */
    @Override
    public void openInviteCode() {
        // This screen finishes after starting the invite code screen, so back does not return to
        // it.
        startActivity(new Intent(this, InviteCodeActivity.class));
        finish();
    }

    /** 绑定成功 */
    @Override
    public void onLoginDone() {
        finish();
    }

    @Override
    public void openBindPhone() {
    }
}

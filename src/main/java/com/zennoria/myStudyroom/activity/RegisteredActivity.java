/*
 * Registration screen that checks the phone number, sends an SMS code and registers, with an
 * optional promotion banner. Typing exactly 11 characters calls checkPhoneExists, and btn_send
 * calls sendCode. The presenter then drives the countdown through showHuodongCount. btn_ensure
 * passes phone, password and code to register. The presenter's callbacks either close this screen
 * or send the user on to InviteCodeActivity. initData loads the promotion, and showHuodong decides
 * whether its row appears and whether tapping it opens the promotion's web page.
 */
package com.zennoria.myStudyroom.activity;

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

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.HuodongBean;

import app.presenter.RegisterPresenter2;
import app.util.ToastUtil;
import app.view.HuodongListView;

/**
 * 注册：手机号（已注册的号码不能再注册）、短信验证码、登录密码，注册成功即登录。
 */
public class RegisteredActivity extends BaseActivity<HuodongListView, RegisterPresenter2> implements HuodongListView, View.OnClickListener {

    public EditText etPhone;
    public EditText etNumber;
    public EditText etPassword;
    public Button btnSend;
    public Button btnEnsure;
    public LinearLayout layoutEvent;
    public TextView text;

    /**
     * Set only when a promotion is running (usestate 1). When it is null, or its url is empty,
     * tapping the promotion row does nothing.
     */
    public HuodongBean event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_registered);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        etPhone = findViewById(R.id.et_phone);
        etNumber = findViewById(R.id.et_number);
        etPassword = findViewById(R.id.et_password);
        btnSend = findViewById(R.id.btn_send);
        btnEnsure = findViewById(R.id.btn_ensure);
        layoutEvent = findViewById(R.id.layout_event);
        text = findViewById(R.id.text);
        btnSend.setOnClickListener(this);
        btnEnsure.setOnClickListener(this);
        layoutEvent.setOnClickListener(this);

        // 号码输满 11 位就查一次是否已注册，已注册的号码不能再获取验证码
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                // The input is trimmed before measuring. Every edit that brings the length back to
                // 11, such as deleting and retyping the last digit, runs another check.
                if (phone.length() == 11) {
                    presenter.checkPhoneExists(phone);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadPromotion();
    }

    @Override
    public RegisterPresenter2 createPresenter() {
        return new RegisterPresenter2();
    }

    @Override
    public void onClick(View view) {
        // Runs for every click before the switch, so the keyboard closes even when the click then
        // returns early.
        hideKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_send:
                // Only the trimmed length is tested. Any 11 characters pass and go to sendCode.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                    return;
                }
                presenter.sendCode(etPhone.getText().toString().trim());
                break;
            case R.id.btn_ensure:
                // The argument order is phone, password, then the SMS code from etNumber. No field
                // is checked on this screen before the call.
                presenter.register(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(), etNumber.getText().toString().trim());
                break;
            case R.id.layout_event://活动
                if (event == null || TextUtils.isEmpty(event.getUrl())) {
                    return;
                }
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("linkUrl", event.getUrl());
                startActivity(intent);
                break;
        }
    }

    /** 注册成功，已填过邀请码：关闭 */
    @Override
    public void onPullDown() {
        finish();
    }

    @Override
    public void showHuodong(HuodongBean huodong) {
        // Any usestate other than 1 hides the row but leaves an earlier event in place.
        if (huodong.getUsestate() == 1) {
            this.event = huodong;
            layoutEvent.setVisibility(View.VISIBLE);
            text.setText(huodong.getTitle());
        } else {
            layoutEvent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHuodongText(String message) {
        ToastUtil.showMessage(this, message);
    }

    /** 验证码倒计时：0 及以下可重新发送 */
    @Override
    public void showHuodongCount(int count) {
        // The presenter supplies the remaining seconds. For example, 60 shows "60S" with the
        // button disabled, while 0 or any negative value enables it again for resending.
        if (count <= 0) {
            btnSend.setText("重新发送");
            btnSend.setEnabled(true);
        } else {
            btnSend.setText(count + "S");
            btnSend.setEnabled(false);
        }
    }

    /** 注册成功，还没有填写邀请码：去填写 */
    @Override
    public void showHuodongEmpty() {
        // This screen is finished after starting the invite-code screen, so pressing back there
        // does not return to registration.
        startActivity(new Intent(this, InviteCodeActivity.class));
        finish();
    }
}

/*
 * Confirms that a third-party account should be unlinked, using an SMS code sent to the session's
 * phone. The platform type and openId arrive as intent extras and choose the title. Each edit of
 * the code field updates `code` and asks the presenter whether submit is allowed; the answer comes
 * back through `setChecked`. The get-code button triggers an SMS whose countdown is shown through
 * `showState`. Submit sends the code, openId and openType to the presenter, and `onUnboundSuccess`
 * finishes with result 2.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.view.ToggleView;
import app.presenter.BindPhonePresenter;
import app.util.AppUtil;
import app.live.SessionManager;

public class UnboundActivity extends BaseActivity<ToggleView, BindPhonePresenter> implements ToggleView {


    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_verification_phone)
    public TextView tvVerificationPhone;
    @BindView(R.id.tv_sms)
    public TextView tvSms;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.btn_unbound_save)
    public Button btnUnboundSave;
    public String openType;
    public String openId;
    /**
     * Stays null until the first edit, so submitting before typing sends null.
     */
    public String code = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_unbound);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Runs after binding and `super.onCreate` because it writes `toolbarTitle`.
        readIntentExtras();
        // The session phone is masked by `AppUtil.maskPhoneNumber` and inserted into the format
        // string from resources.
        tvVerificationPhone.setText(String.format(getString(R.string.modify_password_content), AppUtil.maskPhoneNumber(SessionManager.phone)));
    }

    @Override
    public void initView() {
        super.initView();
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the full text; the presenter decides whether it is acceptable
                // and answers through `setChecked`.
                code = s.toString();
                presenter.setSubmitEnabled(code);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void showState(int state) {
        // A positive value shows a countdown, e.g. 45 displays "45S" with the button disabled.
        // Zero or below re-enables the button with the resend label.
        if (state <= 0) {
            tvGetCode.setText("重新发送");
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText(state + "S");
            tvGetCode.setEnabled(false);
        }
    }

    @Override
    public void setChecked(boolean b) {
        // Called by the presenter after each edit to enable or disable submit.
        btnUnboundSave.setEnabled(b);
    }

    // result 2 tells ThridBindActivity to reload the binding states
    @Override
    public void onUnboundSuccess() {
        setResult(2, new Intent());
        finish();
    }

    /**
     * A type other than "10" or "20" leaves the title as the unbind prefix alone. A null intent
     * leaves `openType` and `openId` null and the title unchanged.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            openType = intent.getStringExtra("openType");
            openId = intent.getStringExtra("openId");
            StringBuffer sb = new StringBuffer();
            sb.append(getString(R.string.str_thrid_bind_un));
            if (TextUtils.equals("10", openType)) {
                sb.append(getString(R.string.str_thrid_bind_wx));
            } else if (TextUtils.equals("20", openType)) {
                sb.append(getString(R.string.str_thrid_bind_qq));
            }
            toolbarTitle.setText(sb.toString());
        }
    }

    @OnClick({R.id.tv_get_code, R.id.btn_unbound_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_unbound_save:
                // Loading is shown here; it is not hidden anywhere in this activity.
                showLoading();
                presenter.bindPhone(code, openId, openType);
                break;
            case R.id.tv_get_code:
                // The code is always requested for the session's phone, not for a number the user
                // types.
                presenter.requestSmsCode(SessionManager.phone);
                break;
        }
    }
}

/*
 * Screen that changes the password after SMS verification to the signed-in user's phone. Watchers
 * on the code and new-password fields store their latest text. On every change they pass both
 * values to presenter.updateSubmitState. The get-code view requests a code for
 * SessionManager.phone, and submit sends the new password and code through presenter.bindPhone.
 * The PagedView callbacks are reused: showPage runs the resend countdown, setHasMore toggles
 * submit, and showEmpty and showTotal toast success and close the screen.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.text.Editable;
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

import app.live.SessionManager;
import app.presenter.VerifyCodePresenter;
import app.util.AppUtil;
import app.util.ToastUtil;
import app.view.PagedView;

public class ModifyPasswordActivity extends BaseActivity<PagedView, VerifyCodePresenter> implements PagedView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_verification_phone)
    public TextView tvVerificationPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_new_pass)
    public EditText etNewPass;
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;
    /**
     * Both fields stay null until their input is first edited, so updateSubmitState can receive
     * null for the field not yet touched.
     */
    private String newPassword = null;
    private String verificationCode = null;


    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate, so the view fields are set while the base class's
        // onCreate runs.
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.modify_password);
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
                // Stores the code and re-evaluates the submit state with the current password.
                verificationCode = s.toString();
                presenter.updateSubmitState(verificationCode, newPassword);
            }
        });
        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPassword = s.toString();
                // The current code is sent as well, so the submit check sees both fields,
                // whichever one changed last.
                presenter.updateSubmitState(verificationCode, newPassword);
            }
        });
    }

    @Override
    public void initData() {
        // Adds nothing beyond the base class's setup.
        super.initData();

    }

    @Override
    public void showPage(int page) {
        // page counts down in seconds. For example, 5 shows 5S and disables the view, while 0 or
        // below restores the resend text and re-enables it.
        if (page <= 0) {
            tvGetCode.setText("重新发送");
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText(page + "S");
            tvGetCode.setEnabled(false);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // The only place in this screen that changes the submit button's enabled state.
        btnRecharge.setEnabled(hasMore);
    }

    @Override
    public void showEmpty() {
        ToastUtil.showCenterMessage(this, "修改成功");
        finish();
    }

    @Override
    public void showTotal(int total) {
        ToastUtil.showCenterMessage(this, "保存成功");
        finish();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                presenter.requestSmsCode(SessionManager.phone);
                break;
            case R.id.btn_recharge:
                // Passes the last text seen by the watchers, password first and then code.
                presenter.bindPhone(newPassword, verificationCode);
                break;
        }
    }
}

/*
 * Screen for moving the account to a new phone number, guarded by the login password and an SMS
 * code sent to that new number. Three watchers store the password, new number and code as they
 * change. Each passes all three values to presenter.updateSubmitState, and setEnabled toggles
 * submit. Requesting a code first checks the trimmed new number locally. Submit passes number,
 * password and code to presenter.bindPhone. showEmpty saves the trimmed number to preferences and
 * SessionManager, posts it on EventBus and closes the screen.
 */
package com.zennoria.myStudyroom.activity;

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

import app.live.SessionManager;
import app.model.NameHolder;
import app.presenter.PhoneBindFormPresenter;
import app.util.ActivityStack;
import app.util.AppUtil;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.view.CountView;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends BaseActivity<CountView, PhoneBindFormPresenter> implements CountView {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_modify_phone_content)
    public TextView tvModifyPhoneContent;
    @BindView(R.id.et_login_pass)
    public EditText etLoginPass;
    @BindView(R.id.tv_new_phone)
    public TextView tvNewPhone;
    @BindView(R.id.et_new_phone)
    public EditText etNewPhone;
    @BindView(R.id.tv_sms)
    public TextView tvSms;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;
    /**
     * All three stay null until their field is first edited, so updateSubmitState may receive
     * nulls.
     */
    private String loginPassword = null;
    private String newPhone = null;
    private String verificationCode = null;

    @Override
    public PhoneBindFormPresenter createPresenter() {
        return new PhoneBindFormPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate, so the view fields are set while the base class's
        // onCreate runs.
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.modify_phone);
        // Shows the masked current session phone; the stored number changes only when showEmpty
        // runs.
        tvModifyPhoneContent.setText(String.format(getString(R.string.modify_phone_content), AppUtil.maskPhoneNumber(SessionManager.phone)));
    }

    //监听输入框
    @Override
    public void initView() {
        super.initView();
        etLoginPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginPassword = s.toString();
                presenter.updateSubmitState(loginPassword, newPhone, verificationCode);
            }
        });
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPhone = s.toString();
                // Each watcher passes all three current values, so the check always sees the
                // latest text of every field.
                presenter.updateSubmitState(loginPassword, newPhone, verificationCode);
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verificationCode = s.toString();
                presenter.updateSubmitState(loginPassword, newPhone, verificationCode);
            }
        });
    }

    //保存新手机号并通知其他页面
    @Override
    public void showEmpty() {
        // The assignment inside the call updates SessionManager.phone and stores the same trimmed
        // number under sp_user_phone, so a number typed with surrounding spaces is saved without
        // them.
        SpUtils.putCommonString(this, "sp_user_phone", SessionManager.phone = newPhone.trim());
        // Subscribers to NameHolder events receive the new number.
        EventBus.getDefault().post(new NameHolder(SessionManager.phone));
        finish();
    }

    //验证码倒计时
    @Override
    public void showCount(int page) {
        // page is the seconds left. For example, 30 shows 30S and disables the view, while 0 or
        // below restores the resend text and allows a new request.
        if (page <= 0) {
            tvGetCode.setText("重新发送");
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText(page + "S");
            tvGetCode.setEnabled(false);
        }
    }

    //设置提交按钮是否可用
    @Override
    public void setEnabled(boolean enabled) {
        btnRecharge.setEnabled(enabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityStack after the base teardown.
        ActivityStack.removeMainActivity(this);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // A null or blank number is rejected before the length check, which would
                // otherwise call trim on null.
                if (newPhone == null || TextUtils.isEmpty(newPhone.trim())) {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                    return;
                }
                // Only the trimmed length is checked: any 11 characters pass, while a 10-digit
                // entry gets the same toast.
                if (newPhone.trim().length() != 11) {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                    return;
                }
                presenter.requestSmsCode(newPhone.trim());
                break;
            case R.id.btn_recharge:
                // Sends the trimmed number, with the password and code as last typed.
                presenter.bindPhone(newPhone.trim(), loginPassword, verificationCode);
                break;
        }
    }
}

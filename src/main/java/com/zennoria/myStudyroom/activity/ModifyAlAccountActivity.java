/*
 * Screen that confirms an account change with an SMS code sent to the signed-in user's phone.
 * Target phone, name and binding flag come from the launching intent. A watcher on the code field
 * enables submit while the field holds text. Submit passes all four values to presenter.sendSms.
 * The PagedView callbacks serve other roles here: showPage runs the resend countdown, setHasMore
 * toggles submit, and showEmpty and showTotal toast success and close the screen.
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

import app.live.SessionManager;
import app.presenter.VerifyCodeSubPresenter;
import app.util.AppUtil;
import app.util.ToastUtil;
import app.view.PagedView;

public class ModifyAlAccountActivity extends BaseActivity<PagedView, VerifyCodeSubPresenter> implements PagedView {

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
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;
    private boolean isBinding;  //是否为绑定
    /**
     * Read from the intent extras in initView; it stays null when the extra is absent and is
     * passed to sendSms as it is.
     */
    private String phoneNumber;
    private String accountName;
    /**
     * Null until the code field is first edited, then replaced on every change.
     */
    private String verificationCode;

    @Override
    public VerifyCodeSubPresenter createPresenter() {
        return new VerifyCodeSubPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already set while the base class's onCreate runs.
        setContentView(R.layout.activity_modify_al_account);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.str_modify_account);
        // Shows the masked session phone, which is the number the code is requested for.
        tvVerificationPhone.setText(String.format(getString(R.string.modify_password_content), AppUtil.maskPhoneNumber(SessionManager.phone)));

    }


    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("etPhoneString");
            accountName = intent.getStringExtra("etNameString");
            // Defaults to false when the extra is absent.
            isBinding = intent.getBooleanExtra("isBinding", false);
        }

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
                // An empty field disables submit; any other text, spaces included, enables it.
                if (TextUtils.isEmpty(verificationCode)) {
                    btnRecharge.setEnabled(false);
                } else {
                    btnRecharge.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void showPage(int page) {
        // page is the seconds left. For example, 42 shows 42S and keeps the view disabled, while 0
        // or below restores the resend text and allows a new request.
        if (page <= 0) {
            tvGetCode.setText("重新发送");
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText(page + "S");
            tvGetCode.setEnabled(false);
        }
    }

    @Override
    public void showEmpty() {
        ToastUtil.showCenterMessage(this,"修改成功");
        finish();
    }

    @Override
    public void showTotal(int total) {
        ToastUtil.showCenterMessage(this,"保存成功");
        finish();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Overwrites whatever enable state the code watcher last set.
        btnRecharge.setEnabled(hasMore);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The code goes to the session phone, not to the phoneNumber extra.
                presenter.requestSmsCode(SessionManager.phone);
                break;
            case R.id.btn_recharge:
                presenter.sendSms(phoneNumber, accountName, verificationCode, isBinding);
                break;
        }
    }
}

/*
 * Collects an account and a name, prefilled from the intent's etPhoneString and etNameString
 * extras. Every edit in either field stores the trimmed text and passes both current values with
 * both initial values to presenter.updateButtonState. The presenter answers through onToggled,
 * which enables or disables the button and records isBinding. The button opens
 * ModifyAlAccountActivity with the current values and that flag under request code 1, and any
 * result for that request finishes this screen.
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

import androidx.annotation.Nullable;

import app.presenter.ButtonStatePresenter;
import app.view.ToggleCallback;

/**
 * 绑定支付宝
 */
public class BindAlibabaActivity extends BaseActivity<ToggleCallback, ButtonStatePresenter> implements ToggleCallback {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;
    public String phone;
    public String userName;
    /**
     * The values the screen opened with, kept so the presenter can compare every edit against
     * them.
     */
    public String initialPhone;
    public String initialUserName;
    public boolean isBinding = false;

    @BindView(R.id.tv_alibaba_user)
    public TextView tvAlibabaUser;
    @BindView(R.id.et_tv_alibaba_user)
    public EditText etTvAlibabaUser;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.et_user_name)
    public EditText etUserName;

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            initialPhone = intent.getStringExtra("etPhoneString");
            initialUserName = intent.getStringExtra("etNameString");
            // An empty or missing extra leaves its field blank and its value null until the user
            // types.
            if (!TextUtils.isEmpty(initialUserName)) {
                etUserName.setText(initialUserName);
                userName = initialUserName;
            }
            if (!TextUtils.isEmpty(initialPhone)) {
                etTvAlibabaUser.setText(initialPhone);
                phone = initialPhone;
            }
        }
        etTvAlibabaUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so "  abc " is stored and compared as "abc".
                phone = s.toString().trim();
                // Sends both current values, so the other one may still be null if it was neither
                // prefilled nor edited.
                presenter.updateButtonState(phone, userName, initialPhone, initialUserName);
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userName = s.toString().trim();
                presenter.updateButtonState(phone, userName, initialPhone, initialUserName);
            }
        });
    }

    @Override
    public void onToggled(boolean enabled, boolean isBinding) {
        // Kept for openModifyAccount, which passes the presenter's last verdict on to the next
        // screen.
        this.isBinding = isBinding;
        btnRecharge.setEnabled(enabled);
    }

    private void openModifyAccount() {
        Intent intent = new Intent(BindAlibabaActivity.this, ModifyAlAccountActivity.class);
        intent.putExtra("etPhoneString", phone);
        intent.putExtra("etNameString", userName);
        intent.putExtra("isBinding", isBinding);
        // Request code 1 is the value onActivityResult checks before finishing.
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_alibaba);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.str_alibaba_user);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whatever resultCode comes back, including a cancel, so returning always leaves
        // this screen too.
        if(1 == requestCode){
            finish();
        }
    }

    @OnClick({R.id.btn_recharge})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_recharge) {
            openModifyAccount();
        }
    }

    @Override
    public void initData() {
        // Nothing is loaded here; the button keeps its layout state until the first edit triggers
        // updateButtonState.
        super.initData();
    }

    @Override
    public ButtonStatePresenter createPresenter() {
        return new ButtonStatePresenter();
    }
}

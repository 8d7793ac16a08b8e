/*
 * Login screen that signs in with a phone number and password through LoginPresenter and shows an
 * optional promotion banner. Text typed into either field is trimmed into phone or password, and
 * every change asks the presenter to recompute the submit state, which comes back through
 * showDetailFlag to enable or disable the confirm button. The presenter's other callbacks decide
 * what happens next: a message becomes a toast, showDetailRefreshDone opens the invite-code
 * screen, showDetailEmpty closes this screen, and promotion data fills the banner. Registration
 * and the switch to phone login both hand over to LoginActivity and finish this screen.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.HuodongBean;

import app.presenter.LoginPresenter;
import app.util.ToastUtil;
import app.view.HuodongDetailView;

public class LoginBypsdActivity extends BaseActivity<HuodongDetailView, LoginPresenter> implements HuodongDetailView {
    @BindView(R.id.et_phone)
    public EditText etUsername;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.btn_ensure)
    public Button btnEnsure;
    @BindView(R.id.btn_registered)
    public TextView btnRegistered;
    @BindView(R.id.btn_login_phone)
    public TextView btnLoginPhone;
    @BindView(R.id.check_eye)
    public CheckBox checkEye;
    @BindView(R.id.layout_event)
    public LinearLayout layoutEvent;
    @BindView(R.id.text)
    public TextView text;
    /**
     * Promotion last shown with usestate 1; it stays null until then, and while it is null a tap
     * on the banner does nothing.
     */
    public HuodongBean event;
    /**
     * Trimmed field contents, null until the user first edits the matching field.
     */
    public String password=null;
    public String phone=null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the fields are already
        // filled by the time the base class's startup runs.
        setContentView(R.layout.activity_login_passord);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers pass the latest values of both fields, password first; a field
                // that has not been edited yet is passed as null.
                password = s.toString().trim();
                presenter.updateSubmitState(password,phone);
            }
        });
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString().trim();
                presenter.updateSubmitState(password,phone);
            }
        });
    }

    @OnClick({R.id.btn_ensure, R.id.btn_registered, R.id.btn_login_phone, R.id.layout_event})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ensure:
                // Sends the trimmed phone and password as they are typed; any further checks are
                // left to the presenter.
                presenter.loginWithPassword(etUsername.getText().toString().trim(), etPassword.getText().toString().trim());
                break;
            // Both text links lead to LoginActivity, and finish removes this screen so that back
            // does not return to it.
            case R.id.btn_registered:
                hideKeyboard(this);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.btn_login_phone:
                hideKeyboard(this);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.layout_event:
                // With no banner data or a blank URL nothing opens; otherwise the URL is passed to
                // the web view under the linkUrl key.
                if (event != null) {
                    if(TextUtils.isEmpty(event.getUrl())) {
                        return;
                    }
                    Intent intent = new Intent(this, WebviewActivity.class);
                    intent.putExtra("linkUrl", event.getUrl());
                    startActivity(intent);
                }
                break;
        }
    }

    @OnClick(R.id.text_Agreement)
    public void onViewClicked() {
        Intent intent = new Intent(this, AgreementActivity.class);
        // Passes the fixed clause code that the agreement screen reads under the clausecode key.
        intent.putExtra("clausecode", "zcxy");
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the promotion; the result arrives later through showHuodongDetail.
        presenter.loadRegisterPromotion();

        checkEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches keep TYPE_CLASS_TEXT and swap only the variation, so the field
                // stays a single text input whose characters are shown or masked.
                if (isChecked){
                    //选中,显示密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    //否则隐藏密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showDetailText(String s) {
        ToastUtil.showMessage(this, s);
    }

    @Override
    public void showDetailRefreshDone() {
        // Opens the invite-code screen and finishes, so back does not return to login.
        startActivity(new Intent(this, InviteCodeActivity.class));
        finish();
    }

    @Override
    public void showDetailEmpty() {
        hideKeyboard(this);
        finish();
    }

    @Override
    public void showHuodongDetail(HuodongBean detailBean) {
        // Only usestate 1 shows the banner with its title; any other value, for example 0, sets
        // layoutEvent to GONE.
        if (detailBean.getUsestate() == 1) {
            this.event = detailBean;
            layoutEvent.setVisibility(View.VISIBLE);
            text.setText(detailBean.getTitle());
        } else {
            layoutEvent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetailFlag(boolean flag) {
        // The presenter's flag from updateSubmitState decides whether confirm can be pressed.
        btnEnsure.setEnabled(flag);
    }
}

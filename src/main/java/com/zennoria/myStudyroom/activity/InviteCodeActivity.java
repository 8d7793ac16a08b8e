/*
 * Screen where the user types an invite code into a SecurityCodeView. The user can submit the code
 * through InvitePresenter2, ask the presenter to load invite code information, or skip. Skipping
 * does what the presenter's onExit callback does: it opens InfoActivity and finishes this screen,
 * so back navigation does not return here.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.view.SecurityCodeView;

import app.presenter.InvitePresenter2;
import app.view.ExitView;

public class InviteCodeActivity extends BaseActivity<ExitView, InvitePresenter2>implements SecurityCodeView.InputListener,ExitView{

    @BindView(R.id.what)
    public TextView what;
    @BindView(R.id.edit_security_code)
    public SecurityCodeView editSecurityCode;
    @BindView(R.id.submit)
    public TextView submit;
    @BindView(R.id.submit_no)
    public TextView submitNo;


    @Override
    public void initView() {
        super.initView();
        // Registers this activity for the code view's input callbacks. editSecurityCode must
        // already be bound when this runs, or this line throws NullPointerException.
        editSecurityCode.setInputCompleteListener(this);

    }

    @Override
    public void onExit() {
        startActivity(new Intent(InviteCodeActivity.this, InfoActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the view fields are
        // non-null for anything the base onCreate runs.
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);



    }

    @OnClick({R.id.what, R.id.submit, R.id.submit_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.what:
                presenter.loadInviteCode();
                break;
            case R.id.submit:
                // Sends whatever the code view currently holds. No length check happens here, so
                // partial input is passed on unchanged.
                presenter.submitInviteCode(editSecurityCode.getEditContent());
                break;
            case R.id.submit_no:
                startActivity(new Intent(InviteCodeActivity.this, InfoActivity.class));
                finish();
                break;
        }
    }

    @Override
    public InvitePresenter2 createPresenter() {
        return new InvitePresenter2();
    }

    @Override
    public void onDelete(boolean isDelete) {

    }

    @Override
    public void onInputComplete() {

    }

    @Override
    public void initData() {

    }
}

package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.common.core.dialog.HintDialog;
import app.common.core.presenter.SettingOtherPresenter;
import app.common.core.view.SettingOtherView;

/**
 * 设置页面其他设置
 */
public class SettingOtherActivity extends BaseActivity<SettingOtherView, SettingOtherPresenter> implements SettingOtherView {


    @BindView(R.id.rl_cancellation)
    public RelativeLayout rlCancellation;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;


    @Override
    public SettingOtherPresenter createPresenter() {
        return new SettingOtherPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_other);

        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.setting_other);

    }

    @OnClick(R.id.rl_cancellation)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cancellation:
                openCancelDialog();
                break;
        }
    }

    private void openCancelDialog() {
        HintDialog permissionHintDialog = new HintDialog(this,"","","","",true);
        permissionHintDialog.setContentGravity(Gravity.LEFT);
        permissionHintDialog.setHideCancel(true);
        permissionHintDialog.show();
    }
}

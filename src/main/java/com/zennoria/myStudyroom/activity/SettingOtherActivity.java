/*
 * Shows the secondary settings screen with one cancellation row; tapping it opens a left-aligned
 * confirmation dialog with its cancel button hidden. The placeholder presenter and empty view
 * interface add no behaviour on this screen.
 */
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

import app.dialog.ConfirmDialog;
import app.presenter.PlaceholderPresenter;
import app.view.EmptyMarkerView;

/**
 * 设置页面其他设置
 */
public class SettingOtherActivity extends BaseActivity<EmptyMarkerView, PlaceholderPresenter> implements EmptyMarkerView {


    @BindView(R.id.rl_cancellation)
    public RelativeLayout rlCancellation;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;


    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding runs before super.onCreate so toolbarTitle is already set for the title line
        // below.
        setContentView(R.layout.activity_setting_other);

        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.setting_other);

    }

    @OnClick(R.id.rl_cancellation)
    public void onViewClicked(View view) {
        // Only rl_cancellation is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.rl_cancellation:
                openCancelDialog();
                break;
        }
    }

    private void openCancelDialog() {
        ConfirmDialog permissionHintDialog = new ConfirmDialog(this,"","","","",true);
        permissionHintDialog.setContentGravity(Gravity.LEFT);
        permissionHintDialog.setHideCancel(true);
        permissionHintDialog.show();
    }
}

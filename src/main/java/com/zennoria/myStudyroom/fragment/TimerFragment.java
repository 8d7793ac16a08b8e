/*
 * Start screen for a study timer. A tap on create plan or on start opens a SelfStudySettingDialog
 * for study and rest lengths when there is a session token, or LoginActivity when there is none.
 * Submitting the dialog saves the description to plan history, keeps both wheel choices and asks
 * TimerStartPresenter to start a timer. showText, the TextView2 callback, turns the kept choices
 * into seconds and opens TemerVerticalActivity with them and the id it receives. It therefore
 * needs a dialog submission to have stored startWheel and sleepWheel first.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.TemerVerticalActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.WheelCallBean;
import com.zennoria.myStudyroom.view.CircularProgressView;

import app.base.BaseFragment;
import app.dialog.PlanHistoryUtils;
import app.dialog.SelfStudySettingDialog;
import app.dialog.WheelSelectListener;
import app.live.SessionManager;
import app.presenter.TimerStartPresenter;
import app.util.LogUtils2;
import app.view.TextView2;

public class TimerFragment extends BaseFragment<TextView2, TimerStartPresenter> implements TextView2 {
    @BindView(R.id.progress_circular)
    public CircularProgressView progressCircular;
    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    @BindView(R.id.iv_rotate)
    public ImageView ivRotate;
    @BindView(R.id.tv_timer_text)
    public TextView tvTimerText;
    @BindView(R.id.iv_timer_setting)
    public ImageView ivTimerSetting;
    @BindView(R.id.tv_timer_setting)
    public TextView tvTimerSetting;
    @BindView(R.id.ll_timer_setting)
    public LinearLayout llTimerSetting;
    @BindView(R.id.iv_create_plan)
    public ImageView ivCreatePlan;
    @BindView(R.id.tv_create_plan)
    public TextView tvCreatePlan;
    @BindView(R.id.ll_create_plan)
    public LinearLayout llCreatePlan;
    @BindView(R.id.tv_start_timer)
    public Button tvStartTimer;

    /**
     * Seconds computed in showText and sent as extras; 0 until then.
     */
    public int settingStudyTime = 0;
    public int settingSleepTime = 0;


    public SelfStudySettingDialog timerSettingDialog = null;

    public boolean isTiming = false;
    public String timerTarget;
    /**
     * Set only by the dialog submit and read by showText.
     */
    public WheelCallBean startWheel;//目标
    public WheelCallBean sleepWheel;

    private void showTimerSettingDialog() {
        // A new dialog is made on each tap. Its listener overwrites the previous wheels and
        // target.
        timerSettingDialog = new SelfStudySettingDialog(getContext());
        timerSettingDialog.setSubmitListener(new WheelSelectListener() {
            @Override
            public void onWheelSelected(WheelCallBean wheel1, WheelCallBean wheel2, String desc) {
                startWheel = wheel1;
                sleepWheel = wheel2;
                timerTarget = desc;
                // The plan is saved before startTimer is called.
                PlanHistoryUtils.savePlan(getContext(), desc);
                presenter.startTimer(desc);
            }
        });
        timerSettingDialog.show();
    }

    /**
     * 打开垂直计时
     */
    private void openVerticalTimer() {
        startActivity(new Intent(getContext(), TemerVerticalActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timer;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Sets the timer label and its color, and hides the settings row.
        tvTimerText.setText(getString(R.string.str_study_timer));
        tvTimerText.setTextColor(getResources().getColor(R.color.color_vest_text));
        llTimerSetting.setVisibility(View.GONE);
    }

    @Override
    public TimerStartPresenter createPresenter() {
        return new TimerStartPresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_create_plan, R.id.tv_start_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_create_plan:
            case R.id.tv_start_timer:
                // Both ids take the same path. An empty or null token opens LoginActivity instead
                // of the dialog.
                if (!TextUtils.isEmpty(SessionManager.token)) {
                    showTimerSettingDialog();//如果有token 直接显示
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Analytics run before super.setUserVisibleHint, and only once created is set.
        if (created) {
            if (isVisibleToUser) {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + TimerFragment.class.getSimpleName());
                MobclickAgent.onPageStart(TimerFragment.class.getSimpleName()); //统计页面
            } else {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + TimerFragment.class.getSimpleName());
                MobclickAgent.onPageEnd(TimerFragment.class.getSimpleName());
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Requires the host activity to be a BaseActivity, because the cast is unconditional;
     * hideLoading needs the same.
     */
    @Override
    public void showLoading() {
        ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void showText(String timeTableId) {
        int settingTotalTime = 0;//用户输入时间 小时加分钟
        // Study seconds = hours × 3600 + minutes × 60. With position 0 the minute wheel starts at
        // 25: chillPosition 1 gives (1×5+25)×60 = 1800. Otherwise steps are 5 minutes from 0:
        // position 1, chillPosition 2 gives 3600 + 600 = 4200.
        if (startWheel.position == 0) {
            settingTotalTime = (startWheel.position * 60 * 60) + ((startWheel.chillPosition * 5 + 25) * 60); //用户输入时间 小时加分钟
        } else {
            settingTotalTime = (startWheel.position * 60 * 60) + (startWheel.chillPosition * 5 * 60);
        }

        settingStudyTime = settingTotalTime; //用户输入总时间
        // Rest starts at 5 minutes: position 0 gives 300 seconds, position 2 gives 900.
        settingSleepTime = (sleepWheel.position + 1) * 5 * 60;
        LogUtils2.log("settingStudyTimeInt ==" + settingStudyTime);
        Intent intent = new Intent(getContext(), TemerVerticalActivity.class);
        intent.putExtra("settingStudyTimeInt", settingStudyTime);
        intent.putExtra("settingSleepTimeInt", settingSleepTime);
        // The id passed to showText and the dialog's description go with both durations as extras.
        intent.putExtra("timestudyId", timeTableId);
        intent.putExtra("timestudyContent", timerTarget);
        startActivity(intent);
    }
}

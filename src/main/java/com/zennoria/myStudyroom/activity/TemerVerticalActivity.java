/*
 * Runs a study-and-rest countdown screen driven by TimerService, which initView starts in the
 * foreground and then binds. The binder arrives in serviceConnection, is kept in timerBinder and
 * is handed to the presenter. The service's ticks arrive as EventBus events and are dispatched by
 * onTimerServiceBean to the view methods, which switch labels, tips and the ring between study,
 * rest and overtime looks. Leaving always goes through finish, which returns finishResultCode (2
 * or 3) to the caller. While the screen is shown, onResume pauses the binder; onStop resumes it
 * unless a rotation or finish is under way.
 */
package com.zennoria.myStudyroom.activity;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.services.TimerService;
import com.zennoria.myStudyroom.view.CircularProgressView;

import app.api.ServiceApi;
import app.live.SeatConfig;
import app.model.CrowdFinishEvent;
import app.model.IntPair;
import app.model.IntPairAlt;
import app.model2.PlayerControl;
import app.presenter.TimerPresenter;
import app.util.AudioUtil;
import app.util.ImageLoader;
import app.util.LogUtils2;
import app.util.SpUtils;
import app.util.TimeUtils;
import app.util.statusbar.StatusBarUtil;
import app.view.SeatView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemerVerticalActivity extends BaseActivity<SeatView, TimerPresenter> implements SeatView {

    @BindView(R.id.iv_create_plan)
    public ImageView ivCreatePlan;
    @BindView(R.id.tv_create_plan)
    public TextView tvCreatePlan;
    @BindView(R.id.ll_create_plan)
    public LinearLayout llCreatePlan;
    @BindView(R.id.progress_circular)
    public CircularProgressView progressCircular;
    @BindView(R.id.iv_rotate)
    public ImageView ivRotate;
    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    @BindView(R.id.tv_timer_text)
    public TextView tvTimerText;
    @BindView(R.id.iv_timer_setting)
    public ImageView ivTimerSetting;
    @BindView(R.id.tv_timer_setting)
    public TextView tvTimerSetting;
    @BindView(R.id.ll_timer_setting)
    public LinearLayout llTimerSetting;
    @BindView(R.id.tv_start_sign_out)
    public Button tvStartSignOut;
    @BindView(R.id.tv_start_suspend)
    public Button tvStartSuspend;
    @BindView(R.id.tv_focus_learning)
    public TextView tvFocusLearning;
    @BindView(R.id.ll_focus_learning)
    public LinearLayout llFocusLearning;
    @BindView(R.id.iv_timer_bg)
    public ImageView iv_timer_bg;
    @BindView(R.id.tv_timer_tip)
    public TextView tv_timer_tip;
    /**
     * Study-plan id and text taken from the launching intent; the id is passed to the presenter
     * and the text is shown in tvCreatePlan.
     */
    public String timestudyId;
    public String timestudyContent;
    @BindView(R.id.view_statue)
    public View view_statue;
    /**
     * Both default to 0 when the intent lacks the extras; settingSleepTimeInt also becomes the
     * ring's full progress in onSeatUp.
     */
    public int settingStudyTimeInt = 0;
    public int settingSleepTimeInt = 0;
    /**
     * Compared with TimerService.FROM_TYPE_MAIN: other values clear SeatConfig's round lists, and
     * on WHAT_SAVE_TICK_5 only FROM_TYPE_MAIN finishes the screen.
     */
    public int fromType = 0;
    public int selectPosition = 0;
    /**
     * Set by onSeatIn (WHAT_TICK_7) and cleared by the suspend button; it decides whether that
     * button calls setEnabled(true) or release() on the binder.
     */
    public boolean isSleepState = false;
    /**
     * True from the rotate click until TimerBgActivity returns result 2; while set, onStop leaves
     * the binder alone and stop events are ignored.
     */
    public boolean isRotating = false;
    /**
     * Set only in finish while the binder is looping, so onStop does not resume the binder during
     * teardown.
     */
    public boolean hasFinishResult = false;
    /**
     * Local copy of the device ringer mode, read in initView and flipped by toggleMute;
     * updateMuteIcon reads only this copy, not the device.
     */
    public int ringerMode;
    /**
     * Null until onServiceConnected and set back to null in finish; most users check for null, but
     * onSeatUp dereferences it directly, so it may only run after the service has connected.
     */
    public PlayerControl timerBinder;
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils2.log("TimerService onServiceDisconnected component name:" + name.getClassName());
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils2.log("TimerService onServiceConnected component name:" + name.getClassName());
            // The IBinder returned by TimerService is cast straight to PlayerControl, and the
            // presenter gets the same object so both sides drive one timer.
            timerBinder = (PlayerControl) service;
            presenter.setTimerState(timerBinder);
        }
    };
    /**
     * Result handed to setResult in finish: 2 by default and on WHAT_SAVE_TICK_5, 3 on timeout, on
     * back without a binder, or when the child screen returns 3.
     */
    public int finishResultCode = 2;

    public static PlayerControl getTimerBinder(TemerVerticalActivity temerVerticalActivity) {
        return temerVerticalActivity.timerBinder;
    }


    // 恢复上次选择的背景
    private void restoreBackground() {
        // A stored value of 0 (nothing chosen yet) makes applyBackground fall back to
        // icon_clock_01; selectPosition is restored so the selector can be reopened with it.
        int bgRes = SpUtils.getIsEmptyInt(this, "sp_select_bg", 0);
        selectPosition = SpUtils.getIsEmptyInt(this, "sp_select_bg_position", 0);
        applyBackground(bgRes);
    }

    // 启动TimerService(睡眠模式)
    private void startTimerService() {
        Intent startIntent = new Intent(this, TimerService.class);
        // Same service as bindTimerService, but with the sleep start type and no timing extras.
        startIntent.putExtra("startType", TimerService.START_TYPE_SLEEP);
        startService(startIntent);
    }

    // 应用背景
    private void applyBackground(int bgRes) {
        // bgRes is a drawable resource id, with 0 meaning the default clock image.
        if (bgRes == 0) {
            ImageLoader.getInstance().loadImage(this, R.drawable.icon_clock_01, iv_timer_bg);
        } else {
            ImageLoader.getInstance().loadImage(this, bgRes, iv_timer_bg);
        }
    }

    // 切换静音状态
    private void toggleMute() {
        // Flips both the stored mode and the device setting, so each tap alternates silent and
        // normal; any non-silent mode (vibrate, for example) goes to silent.
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            ringerMode = AudioManager.RINGER_MODE_NORMAL;
            AudioUtil.cancelSilent(this);
        } else {
            ringerMode = AudioManager.RINGER_MODE_SILENT;
            AudioUtil.setSilent(this);
        }
        updateMuteIcon();
    }

    // 更新静音图标
    private void updateMuteIcon() {
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            ivTimerSetting.setImageResource(R.drawable.icon_timer_mute_white_no);
        } else {
            ivTimerSetting.setImageResource(R.drawable.icon_timer_mute_white);
        }
    }

    // 设置状态栏padding
    private void setStatusBarPadding() {
        RelativeLayout.LayoutParams ivBgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The spacer view is exactly as tall as the status bar, and its width matches the parent.
        ivBgParams.height = getStatusBarHeight();
        view_statue.setLayoutParams(ivBgParams);
    }

    // 打开背景选择器
    private void openBgSelector() {
        Intent bgIntent = new Intent(this, TimerBgActivity.class);
        bgIntent.putExtra("selectPosition", selectPosition);
        // Request code 1 is the one onActivityResult checks; the current selectPosition goes along
        // in the intent.
        startActivityForResult(bgIntent, 1);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        super.initView();
        restoreBackground();
        setStatusBarPadding();

        AudioUtil.saveVolume(this);

        if (this.getIntent() != null) {
            fromType = this.getIntent().getIntExtra("from_type", 0);
            if (fromType != TimerService.FROM_TYPE_MAIN) {
                // A launch from anywhere but the main flow starts with empty study and rest round
                // lists.
                SeatConfig.studyRoundSeconds.clear();
                SeatConfig.restRoundSeconds.clear();
            }
            settingStudyTimeInt = this.getIntent().getIntExtra("settingStudyTimeInt", 0);
            settingSleepTimeInt = this.getIntent().getIntExtra("settingSleepTimeInt", 0);
            timestudyId = this.getIntent().getStringExtra("timestudyId");
            timestudyContent = this.getIntent().getStringExtra("timestudyContent");
            ivCreatePlan.setImageResource(R.drawable.icon_timer_self_study);
            tvCreatePlan.setText(timestudyContent);
            String studygroupId = this.getIntent().getStringExtra("studygroupId");
            presenter.setTimerId(timestudyId);
            String taskId = getIntent().getStringExtra("taskId");
            presenter.setTaskId(taskId);
            presenter.setGroupId(studygroupId);

            // Only logs the two times read from the intent.
            LogUtils2.log(String.format("TemerVerticalActivity settingStudyTimeInt==%s , settingSleepTimeInt==%s", settingStudyTimeInt, settingSleepTimeInt));
        }

        ringerMode = AudioUtil.getRingerMode(this);
        updateMuteIcon();

        // Sets the study-phase look, which the service's WHAT_TICK_8 event later restores the same
        // way.
        onSeatRelease();

        bindTimerService();

    }


    private void bindTimerService() {
        // The service is started before it is bound, so it stays started after unbindService;
        // onDestroy therefore has to stop it as well.
        startTimerForeground();
        Intent intentService = new Intent(this, TimerService.class);
        intentService.putExtra("startType", TimerService.START_TYPE_STUDY);
        intentService.putExtra("settingStudyTimeInt", settingStudyTimeInt);
        intentService.putExtra("settingSleepTimeInt", settingSleepTimeInt);
        // Integer half of the sleep time, so 600 gives 300 and 601 gives 300 too.
        intentService.putExtra("suspendStartTimer", settingSleepTimeInt / 2);
        bindService(intentService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startTimerForeground() {
        Intent intentService = new Intent(this, TimerService.class);
        intentService.putExtra("startType", TimerService.START_TYPE_STUDY);
        intentService.putExtra("settingStudyTimeInt", settingStudyTimeInt);
        intentService.putExtra("settingSleepTimeInt", settingSleepTimeInt);
        intentService.putExtra("suspendStartTimer", settingSleepTimeInt / 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O onward a background start uses startForegroundService, which obliges
            // the service to promote itself to the foreground.
            startForegroundService(intentService);
        } else {
            startService(intentService);
        }
    }

    private void unbindTimerService() {
        // The service was both started and bound, so it is stopped and then unbound; with only one
        // of the two it would stay alive.
        stopTimerService();
        unbindService(serviceConnection);
    }

    private void stopTimerService() {
        Intent stopIntent = new Intent(this, TimerService.class);
        stopService(stopIntent);
    }

    @Override
    public void onSeatIn() {
        isSleepState = true;
        tvStartSuspend.setText(getString(R.string.str_sleep));
    }

    @Override
    public void onSeatUp() {
        llFocusLearning.setVisibility(View.VISIBLE);
        // The shown total is getIndex() + getVolume() formatted as h:m:s; with no connected binder
        // this line throws.
        tvFocusLearning.setText(TimeUtils.formatHms(timerBinder.getIndex() + timerBinder.getVolume()));
        tvTimerText.setText(R.string.str_sleep_timer);
        tv_timer_tip.setVisibility(View.VISIBLE);
        tv_timer_tip.setText("开始休息后，可以暂时离开APP一会儿");
        tvStartSuspend.setText(getString(R.string.str_keep_learning));

        // Switches the ring to the rest colours and restarts it at 0, with full progress equal to
        // the configured sleep time.
        progressCircular.setBackColor(R.color.color_pro_bg_F6F7F9);
        progressCircular.setProgColor(R.color.color_pro_sleep_8FCDB4);
        progressCircular.setProgress(0.0F);
        progressCircular.setmFullProgress(settingSleepTimeInt);
    }

    @Override
    public void onSeatRefresh() {
    }


    @Override
    public void showSeatNo(int second) {
        // The same tick second is used as the clock text and, through showSeatCount, as the ring's
        // progress.
        tvTimer.setText(TimeUtils.formatHms(second));
    }

    @Override
    public void showSeatTime(int second) {
    }

    @Override
    public void showSeatCount(int second) {
        progressCircular.setProgress(second);
    }

    @Override
    public void showSeatState(int second) {
        llFocusLearning.setVisibility(View.VISIBLE);
        if (timerBinder != null) {
            // Guarded here, unlike onSeatUp, so a WHAT_TICK_6 tick before the service connects
            // still updates the labels.
            tvFocusLearning.setText(TimeUtils.formatHms(timerBinder.getIndex() + timerBinder.getVolume()));
        }
        tvTimerText.setText(R.string.str_out_timer);
        tv_timer_tip.setVisibility(View.VISIBLE);
        tv_timer_tip.setText("设定休息时间已到！超时3分钟，将自动退出！");
        tvStartSuspend.setText(getString(R.string.str_keep_learning));

        progressCircular.setBackColor(R.color.color_pro_bg_F6F7F9);
        progressCircular.setProgColor(R.color.color_pro_out_F27878);
        // In overtime the ring's full value is the tick second itself, so each tick draws a full
        // ring.
        progressCircular.setmFullProgress(second);
    }

    @Override
    public void showSeatLimit(int q) {

    }

    @Override
    public void finish() {
        LogUtils2.log("TimerService TemerVertcalActivity finish");
        // The result is set with or without a binder. hasFinishResult, set while the binder is
        // looping, also stops onStop from resuming the binder during teardown.
        if (timerBinder != null && timerBinder.isLooping()) {
            hasFinishResult = true;
        }
        Intent intent = new Intent();
        setResult(finishResultCode, intent);
        // Clearing the binder stops later event handlers and onStop from driving the service once
        // the screen is leaving.
        timerBinder = null;
        super.finish();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setLightStatusBar(this, true);
    }

    @Override
    public void onSeatRelease() {

        llFocusLearning.setVisibility(View.INVISIBLE);
        tv_timer_tip.setVisibility(View.INVISIBLE);
        tvStartSuspend.setText(getString(R.string.str_suspend));
        tvTimerText.setText(R.string.str_study_timer);
        tvTimerText.setTextColor(getResources().getColor(R.color.color_pro_timer_F87199));

        progressCircular.setBackColor(R.color.color_pro_bg_F6F7F9);
        progressCircular.setProgColor(R.color.color_pro_timer_F87199);
        // The study ring always has a full value of 3600, whatever the configured study time.
        progressCircular.setmFullProgress(3600.0F);

    }

    @Override
    public void onSeatTimeout() {
        LogUtils2.log("TimerService TemerVertcalActivity onFinsh");
        if (timerBinder != null) {
            // The binder is stopped before finish, which then returns result code 3.
            timerBinder.stop();
        }
        finishResultCode = 3;
        finish();
    }


    @OnClick({R.id.iv_rotate, R.id.iv_timer_back, R.id.ll_timer_setting, R.id.tv_start_sign_out, R.id.tv_start_suspend, R.id.ll_timer_select_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rotate:
                isRotating = true;
                presenter.openTimerPage(this);
                break;
            case R.id.tv_start_sign_out:
            case R.id.iv_timer_back:
                onBackPressed();
                break;
            case R.id.ll_timer_setting:
                if (!checkNotificationPolicy()) {
                    return;
                }

                try {
                    toggleMute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_start_suspend:
                if (isSleepState) {
                    isSleepState = false;
                    if (timerBinder != null) {
                        timerBinder.setEnabled(true);
                    }
                } else {
                    if (timerBinder != null) {
                        timerBinder.release();
                    }
                }
                break;

            case R.id.ll_timer_select_bg:
                openBgSelector();
                break;

        }
    }


    /**
     * Only on API 24 and above is Do Not Disturb access checked; if it is missing, the system
     * settings page opens and false is returned, and below 24 the result is always true.
     */
    public boolean checkNotificationPolicy() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 2) {
                isRotating = false;
            } else if (resultCode == 3) {
                finishResultCode = 3;
                finish();
            } else if (resultCode == 4) {
                // Zero is the fallback for both extras, and a selectBg of 0 shows the default
                // clock image.
                selectPosition = data.getIntExtra("selectPosition", 0);
                int selectBg = data.getIntExtra("selectBg", 0);
                applyBackground(selectBg);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        LogUtils2.log("TimerService TemerVertcalActivity onBackPressed");
        if (timerBinder != null) {
            presenter.showExitDialog(timerBinder.getIndex() + timerBinder.getVolume());
        } else {
            finishResultCode = 3;
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout, keep-screen-on, ButterKnife binding and EventBus registration all happen before
        // super.onCreate; the registration is balanced by unregister in onDestroy.
        setContentView(R.layout.activity_time_verticalr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        LogUtils2.log("TimerService TemerVertcalActivity onDestroy");
        // The service is stopped and unbound before EventBus unregisters, the reverse of the setup
        // order.
        unbindTimerService();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME and MENU are consumed and do nothing, while BACK always goes to onBackPressed
        // rather than the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.log("TimerService TemerVerticalActivity onResume");
        if (timerBinder != null) {
            // The binder is paused whenever the screen comes to the foreground, the counterpart of
            // the resume in onStop.
            timerBinder.pause();
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils2.log("TemerActivity onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The binder is resumed only when neither a rotation nor a finish is in progress and the
        // binder is neither playing nor buffering.
        if (!isRotating && !hasFinishResult) {
            if (timerBinder != null && !timerBinder.isPlaying() && !timerBinder.isBuffering()) {
                timerBinder.resume();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public TimerPresenter createPresenter() {
        return new TimerPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerServiceBean(IntPair bean) {
        switch (bean.getFirst()) {
            case TimerService.WHAT_STUDY_TICK:
                showSeatNo(bean.getSecond());
                showSeatCount(bean.getSecond());
                break;
            case TimerService.WHAT_SLEEP_TICK:
                showSeatNo(bean.getSecond());
                showSeatCount(bean.getSecond());
                showSeatLimit(bean.getSecond());
                break;
            case TimerService.WHAT_OUT_TIME_TICK:
                showSeatCount(bean.getSecond());
                showSeatNo(bean.getSecond());
                showSeatTime(bean.getSecond());
                if (bean.getSecond() == TimerService.SLEEP_LIMIT_SECONDS && timerBinder != null) {
                    presenter.startStudy(timerBinder.getIndex() + timerBinder.getVolume(), ServiceApi.LEVEL_02);
                }
                break;
            case TimerService.WHAT_SAVE_TICK_5:
                if (fromType == TimerService.FROM_TYPE_MAIN) {
                    finishResultCode = 2;
                    finish();
                } else if (timerBinder != null) {
                    timerBinder.seekToStart();
                    onSeatUp();
                }
                break;
            case TimerService.WHAT_TICK_6:
                showSeatState(bean.getSecond());
                break;
            case TimerService.WHAT_TICK_7:
                onSeatIn();
                break;
            case TimerService.WHAT_TICK_8:
                LogUtils2.log("TimerService onTimerServiceBean TimerService.INIT_START_STUDY_TIMER_8");
                onSeatRelease();
                break;

            case TimerService.WHAT_TICK_9:
                onSeatRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerStopServiceBean(IntPairAlt event) {
        if (!isRotating) {
            if (timerBinder != null) {
                if (timerBinder.isLooping()) {
                    presenter.submitNote(ServiceApi.LEVEL_02);
                } else {
                    presenter.startStudy(timerBinder.getIndex() + timerBinder.getVolume(), ServiceApi.LEVEL_02);
                }
            } else {
                finishResultCode = 3;
                finish();
            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinish(CrowdFinishEvent bean) {
        LogUtils2.log("CrowdActivity onfinish");
        // Only events of type 12 are acted on, and nothing happens unless both the presenter and
        // the binder exist.
        if (bean == null || bean.getType() != 12) {
            return;
        }
        if (presenter != null && timerBinder != null) {
            presenter.startStudy(timerBinder.getIndex() + timerBinder.getVolume(), ServiceApi.LEVEL_01);
        }

    }


}

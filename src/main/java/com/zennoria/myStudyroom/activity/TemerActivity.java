/*
 * Full-screen timer screen driven by TimerService. It binds to the service, keeps the returned
 * binder as a PlayerControl and gives it to TimerPresenter along with the ids from the launching
 * intent. The service's ticks arrive on the main thread as EventBus IntPair events and are routed
 * by their first value to the SeatView callbacks that redraw the screen. IntPairAlt and
 * CrowdFinishEvent events lead to presenter calls. The binder is null until the connection
 * completes and again after finish, so almost every handler checks it first.
 */
package com.zennoria.myStudyroom.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.services.TimerService;

import app.api.ServiceApi;
import app.model.CrowdFinishEvent;
import app.model.IntPair;
import app.model.IntPairAlt;
import app.model2.PlayerControl;
import app.presenter.TimerPresenter;
import app.util.LogUtils2;
import app.util.TimeUtils;
import app.view.SeatView;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SeatView itself, so both the presenter and the event handlers below drive the display
 * through these show and on methods.
 */
public class TemerActivity extends BaseActivity<SeatView, TimerPresenter> implements SeatView {
    /**
     * Filled by ButterKnife.bind in onCreate through TemerActivity_ViewBinding; the fields are
     * null before that call.
     */
    @BindView(R.id.iv_temer_start)
    public ImageView ivTemerStart;
    @BindView(R.id.tv_temer_date)
    public TextView tvTemerDate;
    @BindView(R.id.tv_temer_temer)
    public TextView tvTemerTemer;
    @BindView(R.id.tv_temer_text)
    public TextView tvTemerText;
    @BindView(R.id.tv_temer_timer_out)
    public TextView tvTemerTimerOut;
    @BindView(R.id.iv_temer_rotate)
    public ImageView ivTemerRotate;
    @BindView(R.id.ll_temer_timer_out)
    public LinearLayout ll_temer_timer_out;
    /**
     * Shared by every handler; set only in onServiceConnected and cleared in finish.
     */
    public PlayerControl timerBinder;
    /**
     * Set by onSeatIn, on the service's WHAT_TICK_7 event, and consumed by the start button, which
     * then calls setEnabled(true) instead of release().
     */
    public boolean paused = false;

    @Override
    public TimerPresenter createPresenter() {
        return new TimerPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        // getStringExtra returns null for an absent key, so a missing id reaches the presenter as
        // null.
        if (getIntent() != null) {
            String timestudyId = getIntent().getStringExtra("timestudyId");
            String groupID = getIntent().getStringExtra("studygroupId");
            String taskID = getIntent().getStringExtra("taskId");

            presenter.setTimerId(timestudyId);
            presenter.setGroupId(groupID);
            presenter.setTaskId(taskID);
        }
        tvTemerDate.setText(TimeUtils.getChineseDate());
        showRandomSport();
        // Binding completes asynchronously, so timerBinder stays null for the rest of initView and
        // until onServiceConnected.
        bindTimerService();
    }

    @Override
    public void onSeatIn() {
        paused = true;
    }

    @Override
    public void showSeatLimit(int limit) {
        // formatHms turns the seconds count into the text inserted into the string resource's
        // placeholder.
        tvTemerText.setText(String.format(getString(R.string.str_sleep_timer_xx), TimeUtils.formatHms(limit)));
    }

    @Override
    public void showSeatState(int type) {
        ivTemerStart.setImageResource(R.drawable.icon_timer_start);
        ll_temer_timer_out.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSeatCount(int time) {
    }

    @Override
    public void onSeatUp() {
        ivTemerStart.setImageResource(R.drawable.icon_timer_start);
        ll_temer_timer_out.setVisibility(View.GONE);
        if (timerBinder != null) {
            // Without a binder the panel is still reset, but the text keeps its previous value.
            tvTemerText.setText(String.format(getString(R.string.str_sleep_timer_xx), TimeUtils.formatHms(timerBinder.getState())));
        }
    }

    @Override
    public void showSeatTime(int value) {
        if (timerBinder == null) {
            return;
        }
        // Shows the binder's getState() plus the tick value, so the text grows with each
        // out-of-time tick.
        tvTemerText.setText(String.format(getString(R.string.str_sleep_timer_xx), TimeUtils.formatHms(timerBinder.getState() + value)));
    }

    @Override
    public void onSeatRefresh() {
        ivTemerStart.setImageResource(R.drawable.icon_timer_start);
    }

    @Override
    public void onSeatRelease() {
        ivTemerStart.setImageResource(R.drawable.icon_timer_stop);
        ll_temer_timer_out.setVisibility(View.GONE);
        // Shows a new random entry from the sports array each time the seat is released.
        showRandomSport();
    }

    @Override
    public void onSeatTimeout() {
        // Result code 3 is what the caller receives through setResult; finish then clears the
        // binder.
        finishWithResult(3);
    }


    @Override
    public void showSeatNo(int value) {
        // Writes the tick value only while the binder is neither buffering nor playing; in those
        // states the main time text keeps its old value.
        if (timerBinder != null && !timerBinder.isBuffering() && !timerBinder.isPlaying()) {
            tvTemerTemer.setText(TimeUtils.formatHms(value));
        }
    }

    @Override
    public void finish() {
        // Clearing the binder first makes any events or back presses that arrive after finishing
        // do nothing.
        timerBinder = null;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the service is bound. super is never called, so back only opens
        // the exit dialog with the binder's getIndex() plus getVolume() total.
        if (timerBinder == null) {
            return;
        }
        presenter.showExitDialog(timerBinder.getIndex() + timerBinder.getVolume());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and requestWindowFeature come before setContentView, because Android
        // rejects feature requests once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_temer);
        // Binding and EventBus registration happen before super.onCreate, so the views and
        // subscriptions exist before the base class runs its own setup.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Unbinds the service before unregistering from EventBus; super.onDestroy runs last.
        unbindTimerService();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinish(CrowdFinishEvent event) {
        LogUtils2.log("CrowdActivity onfinish");
        // Only type 11 starts the study at LEVEL_01; other types, or a missing presenter or
        // binder, are only logged.
        if (event != null && event.getType() == 11) {
            if (presenter != null && timerBinder != null) {
                presenter.startStudy(timerBinder.getIndex() + timerBinder.getVolume(), ServiceApi.LEVEL_01);
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils2.log("TemerActivity onSaveInstanceState1");
    }

    private void startTimerService() {
        Intent intent = new Intent(this, TimerService.class);
        intent.putExtra("startType", TimerService.START_TYPE_STOP);
        startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerServiceBean(IntPair intPair) {
        // Dispatches on the tick kind in getFirst(), with getSecond() as the payload; unknown
        // kinds are ignored.
        switch (intPair.getFirst()) {
            case TimerService.WHAT_STUDY_TICK: {
                showSeatNo(intPair.getSecond());
                showSeatCount(intPair.getSecond());
                break;
            }
            case TimerService.WHAT_SLEEP_TICK: {
                showSeatNo(intPair.getSecond());
                showSeatCount(intPair.getSecond());
                showSeatLimit(intPair.getSecond());
                break;
            }
            case TimerService.WHAT_OUT_TIME_TICK: {
                showSeatCount(intPair.getSecond());
                showSeatNo(intPair.getSecond());
                showSeatTime(intPair.getSecond());
                // Starts the study at LEVEL_03 exactly once, on the tick whose value equals
                // SLEEP_LIMIT_SECONDS.
                if (intPair.getSecond() == TimerService.SLEEP_LIMIT_SECONDS && timerBinder != null) {
                    presenter.startStudy(timerBinder.getIndex() + timerBinder.getVolume(), ServiceApi.LEVEL_03);
                }
                break;
            }
            case TimerService.WHAT_SAVE_TICK_5: {
                onSeatUp();
                break;
            }
            case TimerService.WHAT_TICK_6: {
                showSeatState(intPair.getSecond());
                break;
            }
            case TimerService.WHAT_TICK_7: {
                onSeatIn();
                break;
            }
            case TimerService.WHAT_TICK_8: {
                onSeatRelease();
                break;
            }
            case TimerService.WHAT_TICK_9: {
                onSeatRefresh();
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerStopServiceBean(IntPairAlt intPairAlt) {
        if (timerBinder == null) {
            return;
        }
        // A looping binder submits a note at LEVEL_02; otherwise the study starts at LEVEL_02 with
        // the getIndex() plus getVolume() total.
        if (timerBinder.isLooping()) {
            presenter.submitNote(ServiceApi.LEVEL_02);
        } else {
            presenter.startStudy(timerBinder.getIndex() + timerBinder.getVolume(), ServiceApi.LEVEL_02);
        }
    }

    private void showRandomSport() {
        String[] sports = getResources().getStringArray(R.array.sports);
        Random random = new Random();
        // nextInt(n) returns 0 to n-1, so a five-entry array gives index 0 to 4; an empty array
        // makes nextInt throw IllegalArgumentException.
        int num = random.nextInt(sports.length);
        tvTemerText.setText(sports[num]);
    }

    private void finishWithResult(int result) {
        Intent intent = new Intent();
        // The empty intent carries no extras; the caller gets only the result code.
        setResult(result, intent);
        finish();
    }

    /**
     * bind service
     */
    private void bindTimerService() {
        Intent intent = new Intent(this, TimerService.class);
        intent.putExtra("startType", TimerService.START_TYPE_STOP);
        // BIND_AUTO_CREATE creates the service if it is not running; the startType extra is sent
        // with the bind intent.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtils2.log("component name:" + componentName.getClassName());
            // The cast assumes the service's binder implements PlayerControl; any other binder
            // throws ClassCastException.
            timerBinder = (PlayerControl) iBinder;
            presenter.setTimerState(timerBinder);
            // Draws the current time at once, so the screen does not wait for the first tick.
            updateTimeDisplay();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * unbind service
     */
    private void unbindTimerService() {
        unbindService(serviceConnection);
    }

    @OnClick({R.id.iv_temer_start, R.id.iv_temer_rotate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_temer_start: {
                if (timerBinder == null) {
                    break;
                }
                // The start button either resumes a paused binder and clears the flag, or calls
                // release(); without a binder it does nothing.
                if (paused) {
                    paused = false;
                    timerBinder.setEnabled(true);
                } else {
                    timerBinder.release();
                }
                break;
            }
            case R.id.iv_temer_rotate: {
                // The rotate button closes the screen with result code 2.
                finishWithResult(2);
                break;
            }
            default:
                break;
        }
    }

    private void updateTimeDisplay() {
        if (timerBinder != null) {
            // Buffering hides the out-of-time panel and playing shows it; in any other state its
            // visibility is left unchanged.
            tvTemerTemer.setText(TimeUtils.formatHms(timerBinder.getIndex() + timerBinder.getVolume()));
            if (timerBinder.isBuffering()) {
                ll_temer_timer_out.setVisibility(View.GONE);
            } else if (timerBinder.isPlaying()) {
                ll_temer_timer_out.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Sends study-timer requests for a seat screen and reacts to their replies. Setters fill timerId,
 * taskId, groupId and timerState, which startStudy, submitNote and onSuccess read, so timerState
 * must be set before any of them run. The request methods call showLoading, every reply calls
 * hideLoading, and onSuccess may then send a follow-up, so one call can chain several requests;
 * for example code 10 leads to submitNote. showExitDialog asks before leaving and can resume
 * timing through startStudy.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.api.SearchApi;
import app.api.ServiceApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.live.SeatConfig;
import app.live.SessionManager;
import app.model2.PlayerControl;
import app.net.retrofit.callback.ResponseCallback;
import app.util.TimeUtils;
import app.view.SeatView;

import com.zennoria.myStudyroom.activity.TemerActivity;
import com.zennoria.myStudyroom.services.TimerService;

/**
 * Presenter for the study timer. Every request passes this as its callback, so all replies arrive
 * in onSuccess and are routed by the reply code.
 */
public class TimerPresenter extends ContextRef<SeatView> implements ResponseCallback {
    public String timerId;
    public String taskId;
    public String groupId;
    public SearchApi timerRequest = new SearchApi();
    public ServiceApi studyRequest = new ServiceApi();
    public PlayerControl timerState;
    /**
     * Sent with each timing request; startStudy and submitNote overwrite it, so the follow-ups in
     * onSuccess send the latest value.
     */
    public String note;
    /**
     * Replaced by each showExitDialog call; both listeners dismiss whatever instance this field
     * holds when they run.
     */
    public ConfirmDialog confirmDialog = null;

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTimerState(PlayerControl timerState) {
        this.timerState = timerState;
    }

    /**
     * Both values are sent as decimal strings with taskId, timerId and note; ref.get() is
     * unchecked, so a view must be attached.
     */
    public void syncStudyTime(int duration, int partyTime) {
        ref.get().showLoading();
        studyRequest.gratisTimingOut(SessionManager.phone, taskId, timerId, String.valueOf(duration),
                String.valueOf(partyTime), note, this);
    }

    public void submitNote(String note) {
        this.note = note;
        if (ref != null && ref.get() != null)
            ref.get().showLoading();
        // Sends timerState's index and state as strings; timerState must already be set or this
        // throws.
        if (studyRequest != null)
            studyRequest.oneTimingOut(SessionManager.phone, timerId,
                    String.valueOf(timerState.getIndex()), String.valueOf(timerState.getState()), note, this);
    }

    @Override
    public void onError(ResultWrapper wrapper, int code) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();
    }

    @Override
    public void onSuccess(ResultWrapper wrapper, int code) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();
        // The reply code picks the next step: 9 and 20 report the running totals, and 10 reports
        // the end of the rest.
        switch (code) {
            case 1:
                if (ref != null && ref.get() != null)
                    ref.get().onSeatTimeout();
                // 与 case 6 的处理相同
                break;
            case 6:
                if (ref != null && ref.get() != null)
                    ref.get().onSeatTimeout();
                break;
            case 9:
                // For example, an index of 100 and a studyRoundSeconds sum of 50 send 150 as the
                // duration; the rest total is built the same way from the state.
                if (ref != null && ref.get() != null) {
                    // Each total adds TimerService.sumList over a SeatConfig list to the live
                    // timer value: studyRoundSeconds to the index, and restRoundSeconds to the state.
                    syncStudyTime(timerState.getIndex() + TimerService.sumList(SeatConfig.studyRoundSeconds),
                            timerState.getState() + TimerService.sumList(SeatConfig.restRoundSeconds));
                }
                break;
            case 20:
                // Same totals as case 9, but sent through timerRequest.timeClockTimingOut instead of
                // syncStudyTime.
                timerRequest.timeClockTimingOut(SessionManager.phone, timerId,
                        String.valueOf(timerState.getIndex() + TimerService.sumList(SeatConfig.studyRoundSeconds)),
                        String.valueOf(timerState.getState() + TimerService.sumList(SeatConfig.restRoundSeconds)),
                        note, this);
                break;
            case 10:
                // Overwrites note with ServiceApi.LEVEL_01 before sending, so later follow-ups
                // carry that value.
                submitNote(ServiceApi.LEVEL_01);
                break;
        }
    }

    @Override
    public void onFailure(int code) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();

    }

    public void startStudy(int duration, String note) {
        ref.get().showLoading();
        this.note = note;
        // With a timer id, mode and readiness pick one of four paths: looping and ready ends the
        // free rest, looping otherwise submits the note, countdown and ready ends the clock rest,
        // countdown otherwise sends the elapsed time. With no id only onSeatTimeout runs, after
        // showLoading was already called.
        if (!TextUtils.isEmpty(timerId)) {
            if (timerState.isLooping()) {
                if (timerState.isReady()) {
                    studyRequest.endFreeRestOnTime(SessionManager.phone, this);
                } else {
                    submitNote(note);
                }
            } else { // 倒计时模式
                // The duration argument is sent as given, while the rest total is built as in case
                // 20; a state of 30 plus a rest sum of 60 sends 90.
                if (timerState.isReady()) {
                    timerRequest.endTimeClockRest(SessionManager.phone, this);
                } else
                    timerRequest.timeClockTimingOut(SessionManager.phone, timerId, String.valueOf(duration),
                            String.valueOf(timerState.getState()
                                    + TimerService.sumList(SeatConfig.restRoundSeconds)), note, this);
            }
        } else {
            ref.get().onSeatTimeout();
        }
    }

    public void openTimerPage(Activity activity) {

        // Passes the timer, group and task ids as extras and starts the page for a result with
        // request code 1.
        Intent intent = new Intent(activity, TemerActivity.class);
        intent.putExtra("timestudyId", timerId);
        intent.putExtra("studygroupId", groupId);
        intent.putExtra("taskId", taskId);
        activity.startActivityForResult(intent, 1);


    }

    /**
     * 学习计时页面的返回事件
     *
     * @param duration
     */
    public void showExitDialog(final int duration) {
        String content ;
        // Elapsed time is shown in looping mode once index exceeds duration or the timer is
        // paused. In countdown mode it is shown when studyRoundSeconds is non-empty or the timer is paused.
        // Otherwise the "not finished" warning is used.
        boolean isRead = timerState.isLooping();
        if(isRead) {
            // Compares against timerState.getDuration(), not the duration argument, which only
            // supplies the time printed in the message.
            if (timerState.getIndex() > timerState.getDuration() || timerState.isPaused()) {
                content = String.format("您已学习 %s 确认退出吗？", TimeUtils.formatHms(duration));
            }else {
                content = "设置的计时尚未结束，确认退出吗？";
            }
        } else {
            if (SeatConfig.studyRoundSeconds.size() > 0 || timerState.isPaused()) {
                content = String.format("您已学习 %s 确认退出吗？", TimeUtils.formatHms(duration));
            }else {
                content = "设置的计时尚未结束，确认退出吗？";
            }
        }
        // The cancel listener resumes timing through startStudy with LEVEL_01 as the note; the
        // confirm listener only dismisses the dialog and does nothing else here.
        confirmDialog = new ConfirmDialog(context, "", "继续学习", "确认退出", content, false);
        confirmDialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                startStudy(duration, ServiceApi.LEVEL_01);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

}

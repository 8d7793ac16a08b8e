/*
 * Drives seat choice and timed study in a free room for the attached SeatListView. Each public
 * action sends a ServiceApi request with this presenter as the callback, and onSuccess branches on
 * the task id of the reply. The task-5 reply stores timeStudyId, taskId and seatId, which the
 * later timing requests reuse. startStudy and endStudy store isPaused and remark first, and the
 * replies to tasks 9 and 10 read them back.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ServiceApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.live.SessionManager;
import app.model2.PlayerControl;
import app.net.retrofit.callback.ResponseCallback;
import app.util.TimeUtils;
import app.view.SeatListView;
import com.zennoria.myStudyroom.bean.FreeSeatBean;
import com.zennoria.myStudyroom.bean.FreeSeatListBean;
import com.zennoria.myStudyroom.bean.StartTimerBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

/**
 * 自由学习座位 Presenter
 */
public class FreeSeatPresenter extends ContextRef<SeatListView> implements ResponseCallback {
    public ServiceApi model;
    public String seatNumber;
    public String timeStudyId;//计时学习的id
    /**
     * Distinct from the taskId parameter of the callbacks, which only says which request answered;
     * inside onSuccess this field must be written as this.taskId.
     */
    public String taskId;//计时学习查询id
    public String seatId;//选座id
    /**
     * Written by startStudy and endStudy; read when the task 9 and task 10 replies arrive.
     */
    public boolean isPaused;
    public String remark;
    /**
     * Must be set through setTimer before showExitDialog runs or a task-10 reply arrives, since
     * both read it directly.
     */
    public PlayerControl timer;
    /**
     * Holds the latest dialog so that its own listeners can dismiss it; each showExitDialog call
     * replaces it.
     */
    public ConfirmDialog exitDialog = null;


    public FreeSeatPresenter() {
        model = new ServiceApi();
    }

    public void setTimer(PlayerControl timer) {
        this.timer = timer;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    //选座查询
    public void reserveSeat(String reserve, String serviceId) {
        ref.get().showLoading();
        model.randomEntryFreeSeat(reserve, serviceId, this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskId) {
        switch (taskId) {
            case 3: // 选座查询
                FreeSeatListBean bean = (FreeSeatListBean) result.getResult();
                if (null != bean) {
                    // The seat list and the bean's getXiuxiCount string reach showSeats together;
                    // hideLoading follows whether or not the bean was null.
                    List<FreeSeatBean> freeSeatBeanList = bean.getFindForJdbc2();
                    String state = bean.getXiuxiCount();
                    if (ref != null && ref.get() != null) {
                        ref.get().showSeats(freeSeatBeanList, state);
                    }
                }
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                }
                break;
            case 5: // 计时开始 开始学习
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                    // The ids saved here feed later requests: timeStudyId goes to startStudy,
                    // updateStudyTime and extendStudy, and taskId goes to updateStudyTime and
                    // extendStudy. Nothing is saved if the view is gone when the reply arrives.
                    StartTimerBean startTimerBean = (StartTimerBean) result.getResult();
                    if (startTimerBean != null) {
                        timeStudyId = startTimerBean.getTimestudyId();
                        this.taskId = startTimerBean.getTaskId();
                        seatId = startTimerBean.getSeatId();
                        ref.get().showSeatInfo(timeStudyId, this.taskId, seatId);
                    }
                }
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                }
                break;
            case 6: // 计时结束
                if (ref != null && ref.get() != null) {
                    ref.get().onSeatExit();
                }
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                }
                break;
            case 7://获取用户详情
                UserDetailBean b = (UserDetailBean) result.getResult();
                if (null != b) {
                    if(ref != null){
                        ref.get().showUserDetail(b);
                    }
                }
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                }
                break;
            case 9://开启计时
                if (ref != null && ref.get() != null) {
                    // setSeatFlag gets the isPaused stored by the last startStudy or endStudy
                    // call. hideLoading follows only when not paused.
                    ref.get().setSeatFlag(isPaused);
                }
                if (!isPaused) {
                    if (ref != null && ref.get() != null) {
                        ref.get().hideLoading();
                    }
                }
                break;
            case 10:
                // Sends the timing request again with the timer's current index, and the sum of
                // its state and buffer percent as the state. For example, a state of 2 plus a
                // buffer of 3 sends "5". The remark and isPaused come from the previous call.
                startStudy(timer.getIndex(), timer.getState() + timer.getBufferPercent(), remark, isPaused);
                break;
            case 11://初始化计时信息
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                }
                break;
        }
    }

    @Override
    public void onError(ResultWrapper result, int taskId) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
        switch (taskId) {
            // Only this exact server message on task 5 sends the user to seat verification. Other
            // errors only call hideLoading.
            case 5:
                if (result != null &&
                        TextUtils.equals(result.getMessage(), "选座失败,已被占用,下次早点来哦")) {
                    if (ref != null && ref.get() != null) {
                        ref.get().onSeatVerify();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int taskId) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    // 显示退出计时的对话框
    public void showExitDialog(int secs, int stars) {
        String message;
        // Example: with an index of 1800 and a duration of 1800, or with the timer paused, the
        // message shows the elapsed secs formatted as h:m:s. With an index of 900 of 1800 it warns
        // that the timer has not finished.
        if (timer.getIndex() >= timer.getDuration() || timer.isPaused()) {
            //已结束或者已暂停
            message = String.format("您已学习 %s 确认退出吗？", TimeUtils.formatHms(secs));
        } else {
            //计时尚未结束
            message = "设置的计时尚未结束，确认退出吗？";
        }

        exitDialog = new ConfirmDialog(context, "", "继续学习", "确认退出", message, false);
        // The cancel callback ends the study, passing true for isPaused and ServiceApi.LEVEL_01 as
        // the remark, and then dismisses the dialog. The sure callback only dismisses it.
        exitDialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                //确认退出
                endStudy( true, ServiceApi.LEVEL_01);
                exitDialog.dismiss();
            }
        });
        exitDialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                //继续学习
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    // 提交信息
    public void submitInfo(String taskId, String studyGroupId, String roomId, String seatId, String studyContent) {
        // The user is identified by SessionManager.phone, and the reply arrives through onSuccess
        // under the request's task id.
        ref.get().showLoading();
        model.chooseSeat(taskId, studyGroupId, roomId, seatId, SessionManager.phone, studyContent, this);
    }

    // 更新学习时长
    public void updateStudyTime(int index, int state) {
        ref.get().showLoading();
        // Relies on taskId and timeStudyId from a task-5 reply and on the remark stored by the
        // last startStudy or endStudy call. index and state are sent as decimal strings.
        model.gratisTimingOut(SessionManager.phone, taskId, timeStudyId, String.valueOf(index), String.valueOf(state), remark, this);
    }

    // 开始学习
    public void startStudy(int index, int state, String remark, boolean isPaused) {
        // Both values are stored before the request so that the task 9 and task 10 replies can
        // read them.
        this.isPaused = isPaused;
        this.remark = remark;
        ref.get().showLoading();
        model.oneTimingOut(SessionManager.phone, timeStudyId, String.valueOf(index), String.valueOf(state), remark, this);
    }

    // 结束学习
    public void endStudy(boolean isPaused, String remark) {
        this.isPaused = isPaused;
        this.remark = remark;
        // Loading is hidden, not shown, before the end request; the task 6 reply later calls
        // onSeatExit and hideLoading.
        ref.get().hideLoading();
        model.endFreeRestOnTime(SessionManager.phone, this);
    }

    // 选座列表
    public void loadSeatList(String serviceId) {
        ref.get().hideLoading();
        model.changeSeatState(SessionManager.phone, serviceId, this);
    }

    // 选座确认
    public void checkSeat(String num, String state) {
        ref.get().showLoading();
        model.getClassmateDetails(SessionManager.phone, num, state, this);
    }

    // 仅在已有计时查询id时提交
    public void extendStudy(int index, int state, String remark) {
        // Skipped silently while taskId is null or empty, which holds until a task-5 reply has
        // supplied it. No loading indicator is shown for this request.
        if (!TextUtils.isEmpty(taskId)) {
            model.heartbeat(SessionManager.phone, taskId, timeStudyId,String.valueOf(index), String.valueOf(state), remark, this);
        }
    }
}

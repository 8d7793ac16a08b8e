/*
 * Sends a request to take a seat in a study room and reports the answer to a CreateRoomView
 * reached through ref. The request carries the session phone, the room id stored by setRoomId and
 * a plan text. Replies come back to this object's own ResponseCallback methods, tagged with a
 * request code. On code 3, a successful DeputyBean is copied into a CreatRoomBean for
 * showRoomCreated, while an error's state picks between showRoomExists and showRoomFull; code 9
 * leads to showStart. Every callback returns early once the view is gone.
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.DeputyBean;

import app.api.FeedbackApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.CreateRoomView;

/**
 * 连麦申请：向自习室申请上麦位，成功后得到直播间信息；位置已满或余额不足时提示
 */
public class DeputyPresenter extends ContextRef<CreateRoomView> implements ResponseCallback {

    public FeedbackApi deputyModel = new FeedbackApi();
    public String roomId;

    /**
     * Null when no view is attached or it has been released; each callback checks this before
     * touching the view.
     */
    private CreateRoomView view() {
        return ref != null ? ref.get() : null;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /** 申请上麦，plan 为学习计划 */
    public void addDeputy(String plan) {
        // roomId is whatever setRoomId last stored, or null if it was never called.
        deputyModel.requestLianxian(SessionManager.phone, roomId, plan, this);
    }

    /** 频道不存在：报告异常下麦后离开 */
    public void updateDeputy(String stId, String stGroupId) {
        deputyModel.studyAbnormalOut(stId, stGroupId, this);
    }

    /** 进频道没有成功：结束等待 */
    public void queryDeputy() {
        CreateRoomView view = view();
        if (view != null) {
            view.dismissLoading();
        }
    }

    @Override
    public void onSuccess(ResultWrapper wrapper, int code) {
        CreateRoomView view = view();
        if (view == null) {
            return;
        }
        switch (code) {
            case 3: {
                // An empty result only ends the loading state, so no room screen is opened.
                DeputyBean deputy = (DeputyBean) wrapper.getResult();
                if (deputy == null) {
                    view.dismissLoading();
                    return;
                }
                // The white list is stored in the shared SessionManager before the room screen is
                // shown.
                SessionManager.whiteList = deputy.getWhiteList();
                CreatRoomBean room = new CreatRoomBean();
                room.setKzbsc(deputy.getKzbsc());
                room.setCrea(deputy.getCrea());
                room.setId(deputy.getId());
                room.setImGroup(deputy.getImGroup());
                room.setStGroupId(deputy.getStGroupId());
                room.setDqcrea(deputy.getDqcrea());
                // The DeputyBean's stID becomes the room's creat3tId.
                room.setCreat3tId(deputy.getStID());
                room.setStudycontent(deputy.getStudycontent());
                // totalnum arrives as a string and is parsed only when it is all digits: "12"
                // gives 12, while "" or "1a" leave the room's total untouched.
                if (!TextUtils.isEmpty(deputy.getTotalnum()) && TextUtils.isDigitsOnly(deputy.getTotalnum())) {
                    room.setTotalnum(Integer.parseInt(deputy.getTotalnum()));
                }
                view.showRoomCreated(room);
                break;
            }
            case 9:
                view.showStart();
                break;
        }
    }

    @Override
    public void onError(ResultWrapper wrapper, int code) {
        CreateRoomView view = view();
        if (view == null) {
            return;
        }
        view.dismissLoading();
        // A code 3 error carries a DeputyBean whose state chooses the message; any other state
        // shows nothing beyond the dismissed loading.
        if (code == 3 && wrapper != null && wrapper.getResult() instanceof DeputyBean) {
            String state = ((DeputyBean) wrapper.getResult()).getState();
            if ("0".equals(state)) {
                view.showRoomExists();
            } else if ("1".equals(state)) {
                view.showRoomFull();
            }
        } else if (code == 9) {
            view.showStart();
        }
    }

    @Override
    public void onFailure(int code) {
        CreateRoomView view = view();
        if (view != null) {
            view.dismissLoading();
        }
    }
}

/*
 * Sends the live room's requests through one FeedbackApi and handles every reply in this object's
 * ResponseCallback methods, where the request code selects the view method. Those methods show the
 * member list, the viewer list, user details, the end of loading, a toast, the all-mute switch,
 * the balance, or take the next screenshot interval. The room id comes from the CreatRoomBean
 * given to setRoomInfo. allMutedRequest remembers the last mute request so its reply can set or
 * revert the switch. intervalMinutes starts at 5 and is replaced by a positive value from the
 * server.
 */
package app.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennoria.myStudyroom.bean.AccountBean;
import com.zennoria.myStudyroom.bean.CheckBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.api.FeedbackApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.LiveTipsDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.LogUtils2;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.view.GroupMemberView;

/**
 * 直播间（房主/连麦学播）的 presenter：连线成员和观众、用户资料、加学伴、全员禁言、
 * 直播位置、余额刷新、截图检测和退出。回复按请求码区分。
 */
public class RoomPresenter extends ContextRef<GroupMemberView> implements ResponseCallback {

    /** 截图检测的默认间隔（分钟），服务器的回复会更新它 */
    public static final int DEFAULT_INTERVAL_MINUTES = 5;
    /** 全员禁言的时长（秒），即永久 */
    public static final String SHUT_UP_FOREVER = "4294967295";
    /**
     * Flag stored through SpUtils; once it is true the tips dialog is not shown again.
     */
    private static final String TIPS_KEY = "live_tips_shown";

    public FeedbackApi roomModel = new FeedbackApi();
    public CreatRoomBean room;
    /**
     * Read by callers through getIntervalMinutes; changed only by a positive effectivetime in a
     * code 27 reply.
     */
    public int intervalMinutes = DEFAULT_INTERVAL_MINUTES;
    /** 最近一次请求的全员禁言状态 */
    public boolean allMutedRequest;

    private GroupMemberView view() {
        return ref != null ? ref.get() : null;
    }

    /** 第一次进入直播间时显示直播须知 */
    public void showTipsIfNeeded() {
        // The flag is written before the dialog opens, so closing the dialog at once still keeps
        // it from coming back on the next entry.
        if (!SpUtils.getPermanentBoolean(context, TIPS_KEY)) {
            SpUtils.putPermanentBoolean(context, TIPS_KEY, true);
            new LiveTipsDialog(context).show();
        }
    }

    public void setRoomInfo(CreatRoomBean room) {
        this.room = room;
    }

    private String roomId() {
        // Null until setRoomInfo is called; the requests below then send a null room id.
        return room != null ? room.getId() : null;
    }

    /** 连线成员的资料 */
    public void sendMessage(String memberPhone, String adminPhone) {
        roomModel.getLianmaiUserDetails(memberPhone, adminPhone, roomId(), this);
    }

    /** 聊天列表里用户的资料 */
    public void submitContent(String adminPhone, String imUsername, String groupId) {
        roomModel.getChatUserDetails(adminPhone, imUsername, groupId, this);
    }

    /** 进入时刷新连线成员和观众 */
    public void sendInvite(String adminPhone, String groupId) {
        queryMember(adminPhone, groupId);
        // Both requests go out together, and their replies may arrive in either order, each
        // handled under its own code.
        inviteMember(adminPhone, groupId);
    }

    /** 连线成员 */
    public void queryMember(String adminPhone, String groupId) {
        roomModel.getGroupMemberList(adminPhone, groupId, this);
    }

    /** 观众 */
    public void inviteMember(String adminPhone, String groupId) {
        roomModel.getGroupAudience(adminPhone, groupId, "10", "1", this);
    }

    /** 加学伴 */
    public void loadGroupMembers(String phone) {
        roomModel.plusLearningPartner(SessionManager.phone, phone, this);
    }

    public void setAllMuted(boolean muted) {
        // Stored before sending so the reply handlers know which state was asked for: success sets
        // the switch to it and posts a notice, while an error sets the switch to the opposite.
        allMutedRequest = muted;
        // Unmuting sends a duration of "0".
        roomModel.forbidSendMsg(roomId(), muted ? SHUT_UP_FOREVER : "0", this);
    }

    /** 充值后刷新可用时长 */
    public void loadRoomDetail(String phone) {
        roomModel.refreshAccountBalance(phone, this);
    }

    /** 报告某个用户异常离开了直播频道 */
    public void delayedUpdate(String stId, String stGroupId) {
        roomModel.studyAbnormalOut(stId, stGroupId, this);
    }

    /** 报告自己在直播画面中的位置 */
    public void setMuteDuration(String groupId, int position) {
        roomModel.setZhiboPosition(SessionManager.phone, groupId, String.valueOf(position), this);
    }

    /** 离开自习室：告诉服务器后关闭页面 */
    public void leaveRoom() {
        String outification = SessionManager.callState == 2 ? "02" : "01";
        roomModel.studyOut(SessionManager.phone, outification, roomId(), this);
    }

    public void onLeaveChannelFailed() {
        // A failed channel leave still tells the server the user left.
        leaveRoom();
    }

    public int getIntervalMinutes() {
        return intervalMinutes;
    }

    /** 截取当前画面送检，回复给出下次检测的间隔 */
    public void getEffectiveTime() {
        // An Activity is needed to reach the window, and a room is needed for the group id;
        // without either, no check is made.
        if (!(context instanceof Activity) || room == null) {
            return;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        // A window not yet laid out has zero size, and Bitmap.createBitmap throws for a zero width
        // or height.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return;
        }
        // The same cache file is overwritten on every check.
        File file = new File(context.getCacheDir(), "live_check.png");
        // On any exception the error is logged and the method returns before the upload, so no
        // check request is sent.
        try {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            bitmap.recycle();
        } catch (Exception e) {
            LogUtils2.log("RoomPresenter screenshot failed: " + e);
            return;
        }
        // The image goes up with the session phone, the room's group id and the session stId; the
        // code 27 reply sets intervalMinutes.
        roomModel.checkImage(SessionManager.phone, room.getStGroupId(), String.valueOf(SessionManager.stId), file, this);
    }

    @Override
    public void onSuccess(ResultWrapper wrapper, int code) {
        GroupMemberView view = view();
        if (view == null) {
            return;
        }
        switch (code) {
            case 0: {
                GroupMemberBean bean = (GroupMemberBean) wrapper.getResult();
                if (bean != null && bean.getCy() != null) {
                    List<GroupMemberBean.GlyBean> members = bean.getCy();
                    // 管理员放在连线成员的最前面
                    if (bean.getGly() != null && bean.getGly().size() > 0) {
                        GroupMemberBean.GlyBean manager = bean.getGly().get(0);
                        // Role 1 marks the entry taken from gly; only the first manager is added,
                        // at index 0.
                        manager.setRole(1);
                        members.add(0, manager);
                    }
                    view.updateMember(members);
                }
                break;
            }
            case 1: {
                GroupMemberBean bean = (GroupMemberBean) wrapper.getResult();
                if (bean != null && bean.getCy() != null) {
                    // This reply's cy list and counum count go to showManagers.
                    view.showManagers(bean.getCy(), bean.getCounum());
                }
                break;
            }
            case 2: {
                UserDetailBean bean = (UserDetailBean) wrapper.getResult();
                if (bean != null && bean.getUserDetails() != null) {
                    view.showUserDetail(bean);
                }
                break;
            }
            case 4:
                view.hideLoading();
                break;
            case 5:
                ToastUtil.showCenterMessage(context, "请求已发送");
                break;
            case 25:
                // The switch and notice follow the state sent by the latest setAllMuted call.
                view.setAllMuteSwitch(allMutedRequest);
                view.showNickname(allMutedRequest ? "房主开启了全员禁言" : "房主关闭了全员禁言");
                break;
            case 26: {
                AccountBean bean = (AccountBean) wrapper.getResult();
                if (bean != null && bean.getKzbsc() != null) {
                    view.showMemberCount(bean.getKzbsc());
                }
                break;
            }
            case 27: {
                CheckBean bean = (CheckBean) wrapper.getResult();
                // A zero or negative interval keeps the previous value; for example, 0 leaves the
                // starting 5 minutes in place.
                if (bean != null && bean.getEffectivetime() > 0) {
                    intervalMinutes = bean.getEffectivetime();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(ResultWrapper wrapper, int code) {
        GroupMemberView view = view();
        if (view == null) {
            return;
        }
        switch (code) {
            case 4:
                view.hideLoading();
                break;
            case 25:
                // Sets the switch to the opposite of the requested state, which is the state
                // before the request.
                view.setAllMuteSwitch(!allMutedRequest);
                break;
        }
    }

    @Override
    public void onFailure(int code) {
        // Failures take the error path with a null wrapper, which onError never reads.
        onError(null, code);
    }
}

/*
 * Drives a message screen: loads the paged message list, fetches the details of a tapped message
 * and shows a dialog chosen by its newsstate and newstype, then sends the action picked in that
 * dialog. The actions are adding a study partner, requesting to join, accepting a request, and
 * accepting an invitation that leaves the current room. The path runs onItemClick, then
 * loadUserDetails, then handleNewsBean or handleNewsClick; the dialog buttons call back through
 * dialogListener into handleViewClick and handleNewsState, which start the API calls. The flow
 * keeps its state in fields: messageId, newsRead, position, userDetails, actionType and exitType.
 * Each step relies on an earlier step having set them, so callbacks act on the most recently
 * clicked message.
 */
package app.presenter;

import android.text.TextUtils;
import android.view.View;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseQuickAdapter.OnItemClickListener;
import app.api.FeedbackApi;
import app.api.LikeApi;
import app.api.TaskApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.MessageDialog;
import app.dialog.ResultListener;
import app.dialog.SetLoginPassDialog;
import app.dialog.UserDetailDialog;
import app.dialog.UserDetailsListener;
import app.net.retrofit.callback.ResponseCallback;
import app.ui.dialog.LoadingDialogUtil;
import app.util.ActivityStack;
import app.util.ClickUtils;
import app.util.ClipboardUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.view.MessageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.FreeRoomActivity;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.activity.TemerActivity;
import com.zennoria.myStudyroom.activity.TemerVerticalActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.DeputyBean;
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

/**
 * Every view access goes through viewRef, and most callbacks check that the view is still attached
 * before touching it.
 */
public class RoomInvitePresenter extends BasePresenter<MessageView> implements OnItemClickListener {

    /**
     * Rebuilt by every showMessageDialog call, so it always refers to the latest detail dialog;
     * action callbacks dismiss it on success.
     */
    public UserDetailDialog messageDialog;
    /**
     * 第二种消息的dialog；包括学伴的各种状态
     */
    public MessageDialog secondMessageDialog;
    /**
     * Fixed page size sent with every list request.
     */
    public int pageSize = 20;
    /**
     * One-based page number. loadMessages changes it before sending the request and steps it back
     * after a failed load-more, so it tracks the last requested page.
     */
    public int pageIndex = 1;
    /**
     * Id of the message being acted on, set by onItemClick and loadUserDetails. sendAcceptRequest,
     * sendJoinRequest and sendDeputyAction send it, so it must be set before any dialog action.
     */
    public String messageId = "";
    /**
     * Read flag of the last clicked list item; "0" makes a successful detail load decrement
     * unreadCount.
     */
    public String newsRead = null;
    /**
     * List index of the last clicked item, handed to showCounts so the view can update that row.
     */
    public int position = 0;
    public CreatRoomBean creatRoom;
    /**
     * Replaced by the server count on each list load and decremented locally as unread messages
     * are opened.
     */
    public int unreadCount = 0;
    /**
     * Created once and reused; its confirm listener is replaced on every show so it acts on the
     * current message.
     */
    public ConfirmDialog addPartnerDialog;
    /**
     * Recreated on every showPassRoomDialog call, so joinRoomWithPassword dismisses the most
     * recent one.
     */
    public SetLoginPassDialog passRoomDialog;
    /**
     * Details of the message whose dialog button was last pressed; handleOpenType, the password
     * callback and the copy button read it.
     */
    public UserDetailsBean userDetails;

    /**
     * Shared by both dialog types. Reset asks the view to retry, and every button click goes to
     * handleViewClick together with the details the dialog holds.
     */
    public UserDetailsListener dialogListener = new UserDetailsListener() {

        @Override
        public void onReset() {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().onRetry();
            }
        }

        @Override
        public void onUserDetailsClick(View clickView, UserDetailsBean userDetails) {
            handleViewClick(clickView, userDetails);
        }
    };
    /**
     * handleNewsState sets it to the newsstate number (0, 1, 2, 4 or 10), and the cancel buttons
     * set it to -1; only 4 and 10 make sendDeputyAction open the quick message view.
     */
    public int actionType = 0;//当前操作类型，决定请求成功后关闭哪些弹框
    /**
     * Passed to showQuickMessage after an exit-and-join succeeds. Only handleExitRoom changes it,
     * setting 10 first and then 11, 12 or 13 in the timer and free-room branches.
     */
    public int exitType = 10;

    public LikeApi roomApi = new LikeApi();
    public FeedbackApi partnerApi = new FeedbackApi();

    private void releaseResources() {

    }

    /**
     * Without a logged-in phone nothing is requested and pageIndex stays unchanged.
     */
    public void loadMessages(final boolean isRefresh) {

        if(TextUtils.isEmpty(SessionManager.phone)){
            return;
        }
        // Example: a refresh resets to page 1; a later load-more sends page 2, and if that fails
        // pageIndex drops back to 1 so the next attempt asks for page 2 again.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        roomApi.getMainMessageList(SessionManager.phone, "hydt", pageSize, pageIndex,
                new ResponseCallback<MainMessageListBean>() {
                    @Override
                    public void onSuccess(ResultWrapper<MainMessageListBean> resultWrapper, int code) {
                        if (resultWrapper != null) {
                            MainMessageListBean result = resultWrapper.getResult();
                            // Reset before parsing so a missing or non-numeric num leaves the
                            // count at 0 rather than a stale value.
                            unreadCount = 0;
                            String num = result.getNum();
                            try {
                                unreadCount = Integer.valueOf(num);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (viewRef != null && viewRef.get() != null) {
                                // The current pageIndex goes with the result so the view can tell
                                // a first page from an appended one.
                                viewRef.get().showMessageList(result, pageIndex, unreadCount);
                            }
                        }
                    }

                    @Override
                    public void onError(ResultWrapper<MainMessageListBean> resultBean, int errorCode) {
                        // Undoes the increment only for load-more; a failed refresh keeps page 1.
                        if (!isRefresh && pageIndex > 1) {
                            pageIndex--;
                        }
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().onError();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (!isRefresh && pageIndex > 1) {
                            pageIndex--;
                        }
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().onError();
                        }
                    }
                });
    }

    /**
     * @param position the index of item clicked
     * @return void
     * @description 条目点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps on the same view that come within 1000 ms of the previous one, so one tap
        // does not start two detail requests.
        if (ClickUtils.isFastClick(view,1000)) {
            return;
        }
        // The adapter data must hold MainMessageBean items; the read flag and position are saved
        // for the detail callback.
        MainMessageBean message = (MainMessageBean) adapter.getData().get(position);
        messageId = message.getId();
        newsRead = message.getNewsread();
        this.position = position;
        loadUserDetails(messageId);
    }

    /**
     * 获取消息对应的用户信息
     *
     * @param groupID
     */
    public void loadUserDetails(String groupID) {
        // The view's hideLoading runs before the request and its showLoading on every outcome, so
        // the pair brackets the whole call.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
        messageId = groupID;
        roomApi.getNewsDetails(SessionManager.phone, groupID,
                new ResponseCallback<UserDetailsBean>() {
                    @Override
                    public void onSuccess(ResultWrapper<UserDetailsBean> resultWrapper, int code) {

                        // With no attached view, nothing happens, including the unread decrement
                        // and the dialog.
                        if (viewRef == null || viewRef.get() == null) {
                            return;
                        }
                        viewRef.get().showLoading();
                        if (resultWrapper != null) {
                            // Only a message flagged unread lowers the count, so reopening a read
                            // message leaves it unchanged.
                            if ("0".equals(newsRead)) {
                                unreadCount--;
                                viewRef.get().showCounts(unreadCount, RoomInvitePresenter.this.position);

                            }
                            handleNewsBean(resultWrapper.getResult());
                        }
                    }

                    @Override
                    public void onError(ResultWrapper<UserDetailsBean> resultWrapper, int errorCode) {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showLoading();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showLoading();
                        }
                    }
                });

    }

    private void handleNewsBean(UserDetailsBean userDetails) {
        final String newsstate = userDetails.getNewsstate();
        final String newstype = userDetails.getNewstype();
        // An expired partner request (state "10" with type "1") gets the re-add prompt; every
        // other combination goes to handleNewsClick.
        if ("10".equals(newsstate)&&"1".equals(newstype)) {
            showAddPartnerDialog(userDetails);
        } else {
            handleNewsClick(userDetails);
        }

    }

    private void showAddPartnerDialog(final UserDetailsBean userDetails) {
        // The cancel listener only dismisses, so it is set once when the dialog is built.
        if (addPartnerDialog == null) {
            addPartnerDialog = new ConfirmDialog(context, "", "添加", "取消", "添加学伴请求已过期，请重新添加！", true);
            addPartnerDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    addPartnerDialog.dismiss();
                }
            });
        }
        // Rebound on each show so the confirm uses this call's userDetails rather than the first
        // one captured.
        addPartnerDialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                addPartnerDialog.dismiss();
                // actionType is not set here, so whether addPartnerByPhone later dismisses the
                // detail dialogs depends on its current value.
                addPartnerByPhone(userDetails.getPhone());
            }
        });
        addPartnerDialog.show();
    }


    private void showPassRoomDialog() {
        // The final false is passed as-is to the dialog constructor.
        passRoomDialog = new SetLoginPassDialog(context, R.string.str_pass_room_title, R.string.str_pass_room_content,
                false);
        // The result is the password the user entered; it is checked against the group of the
        // stored userDetails.
        passRoomDialog.setResultCallback(new ResultListener<String>() {
            @Override
            public void onResult(String result) {
                LoadingDialogUtil.show(context, passRoomDialog.getPasswordInput());
                if (userDetails != null) {
                    joinRoomWithPassword(userDetails.getGroupID(), result);
                }

            }
        });
        passRoomDialog.show();
    }

    /**
     * A new TaskApi is made per call. On success the password dialog closes and the invitation is
     * accepted with state "1"; errors and failures do nothing.
     */
    private void joinRoomWithPassword(String groupId, String pass) {
        TaskApi taskApi = new TaskApi();
        taskApi.checkPassword(groupId,pass,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(ResultWrapper resultWrapper, int code) {

                        if (viewRef != null && viewRef.get() != null) {
                            passRoomDialog.dismiss();
                            sendDeputyAction("1");
                        }
                    }

                    @Override
                    public void onError(ResultWrapper resultWrapper, int errorCode) {
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }
                });


    }

    /**
     * Returns creatRoom as it stands.
     */
    public CreatRoomBean getCreatRoom() {
        return creatRoom;
    }

    /**
     * The numeric room id is sent as decimal text; all responses are ignored.
     */
    public void updateGroupState(long roomId, String password) {
        roomApi.studyAbnormalOut(roomId + "", password, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultBean, int errorCode) {

            }

            @Override
            public void onError(ResultWrapper resultBean, int errorCode) {
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    private void handleNewsClick(final UserDetailsBean userDetails) {
        final String newsstate = userDetails.getNewsstate();
        // A message with no state goes straight to the user detail dialog.
        if (TextUtils.isEmpty(newsstate)) {
            showMessageDialog(userDetails);
            return;
        }

        // States 3, 4, 5, 6 and 10 use the second dialog, which covers the partner status
        // messages; any other value falls back to the user detail dialog.
        switch (newsstate) {
            case "3":
            case "4":
            case "5":
            case "6":
            case "10":

                secondMessageDialog = new MessageDialog(userDetails);
                secondMessageDialog.setListener(dialogListener);
                // Needs an attached view, because viewRef.get() is used here without a check.
                secondMessageDialog.show(viewRef.get().getContactsView(), "messagePresenter1");
                break;
            default:
                showMessageDialog(userDetails);
                break;
        }

    }

    private void handleViewClick(View clickView, UserDetailsBean userDetails) {
        // Stored first because the later steps, handleOpenType and the copy button, read the field
        // rather than the parameter.
        this.userDetails = userDetails;
        switch (clickView.getId()) {
            case R.id.iv_dialog_message_header://查看信息
                showMessageDialog(userDetails);
                break;
            case R.id.bt_dialog_message_sure://确认
            case R.id.btn_save:
            case R.id.ll_save:
                handleNewsState(userDetails);
                break;
            case R.id.bt_dialog_message_cancle://取消
            case R.id.tv_cancel:
                // -1 stops sendDeputyAction from treating the refusal as an exit-and-join; state
                // "0" is sent to the server.
                actionType = -1;
                sendDeputyAction("0");
                break;
            case R.id.tv_code_copy://复制密码
                if (this.userDetails != null) {
                    ClipboardUtils.copyToClipboard(context, this.userDetails.getPassword());
                }
                break;
        }
    }

    private void handleNewsState(UserDetailsBean userDetails) {
        String newsstate = userDetails.getNewsstate();
        // A null state ignores the click; any state not listed below also does nothing.
        if (newsstate == null) {
            return;
        }
        switch (newsstate) {
            case "0"://发送添加学伴请求
                actionType = 0;
                addPartnerByPhone(userDetails.getPhone());
                break;
            case "1"://发送加入学习进程请求
                actionType = 1;
                sendJoinRequest();
                break;
            case "2"://发送接受学习进程请求
                actionType = 2;
                sendAcceptRequest();
                break;
            // These states only need to be acknowledged, so both dialogs close without a request.
            case "3":
            case "5":
            case "6":
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                if (secondMessageDialog != null) {
                    secondMessageDialog.dismiss();
                }
                break;
            case "10":
                actionType = 10;
                handleExitRoom();
                break;
            case "4": //将自己退出学习进程
                actionType = 4;
                handleExitRoom();
                break;
        }

    }

    private void handleExitRoom() {
        // Reset on each call so a value from an earlier invitation does not carry over. The checks
        // run in order and the first match wins: with both TemerActivity and FreeRoomActivity on
        // the stack, exitType becomes 11, not 13.
        exitType = 10;
        // Live and crowd rooms share one prompt and keep exitType 10. In every branch that shows a
        // prompt, cancelling it sends nothing.
        if (ActivityStack.hasActivityOf(LiveActivity.class) || ActivityStack.hasActivityOf(CrowdActivity.class)) {
            ConfirmDialog dialog = new ConfirmDialog(context, null,
                    "确定", "取消", "接受邀请将退出当前直播室", true);
            dialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {

                    handleOpenType();
                }
            });
            dialog.show();
        } else if (ActivityStack.hasActivityOf(TemerActivity.class)) {
            exitType = 11;
            ConfirmDialog dialog = new ConfirmDialog(context, null,
                    "确定", "取消", "接受邀请，将退出当前学习进程？", true);
            dialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {

                    handleOpenType();
                }
            });
            dialog.show();

        } else if (ActivityStack.hasActivityOf(TemerVerticalActivity.class)) {
            exitType = 12;
            ConfirmDialog dialog = new ConfirmDialog(context, null,
                    "确定", "取消", "接受邀请，将退出当前学习进程？", true);
            dialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {

                    handleOpenType();
                }
            });
            dialog.show();
        } else if(ActivityStack.hasActivityOf(FreeRoomActivity.class)){
            exitType = 13;
            ConfirmDialog dialog = new ConfirmDialog(context, null,
                    "确定", "取消", "接受邀请，将退出当前学习进程？", true);
            dialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {

                    handleOpenType();
                }
            });
            dialog.show();
        }
        else {
            // No study room is open, so the invitation is accepted at once with exitType 10.
            handleOpenType();
        }

    }

    /**
     * Does nothing while userDetails is null. An open type of "1" asks for the room password
     * first; otherwise the invitation is accepted directly with state "1".
     */
    private void handleOpenType() {
        if (userDetails != null) {
            if (TextUtils.equals(userDetails.getOpentype(), "1")) {
                showPassRoomDialog();
            } else {
                sendDeputyAction("1");
            }
        }
    }

    /**
     * 添加新的学伴
     */
    private void addPartnerByPhone(String phone) {

        // Adding yourself is only logged and sends no request. SessionManager.phone must not be null
        // here.
        if (SessionManager.phone.equals(phone)) {
            LogUtils2.log("添加学伴 plusLearningPartner Constant.phone==" +
                    SessionManager.phone + ",jsrphone==" + phone);
            return;
        }

        // On success a toast is shown, and both dialogs close only when actionType is 0; errors
        // and failures leave them open.
        partnerApi.plusLearningPartner(SessionManager.phone, phone, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultWrapper, int code) {
                ToastUtil.showCenterMessage(context, "请求已发送");
                if (actionType == 0) {
                    if (messageDialog != null) {
                        messageDialog.dismiss();
                    }
                    if (secondMessageDialog != null) {
                        secondMessageDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(ResultWrapper resultWrapper, int errorCode) {
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * 接受学习进程请求
     */
    private void sendAcceptRequest() {
        // Accepts the request identified by messageId. On success only the user detail dialog is
        // closed, and only when actionType is still 2.
        roomApi.passValidation(SessionManager.phone, messageId, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultBean, int errorCode) {
                ToastUtil.showCenterMessage(context, "请求已发送");
                if (actionType == 2) {
                    if (messageDialog != null) {
                        messageDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(ResultWrapper resultBean, int errorCode) {
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * 加入学习进程请求
     */
    private void sendJoinRequest() {
        // Sends a join request for messageId. On success only the user detail dialog closes, and
        // only when actionType is still 1.
        roomApi.saveLearn(SessionManager.phone, messageId, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultBean, int errorCode) {
                ToastUtil.showCenterMessage(context, "请求已发送");
                if (actionType == 1) {
                    if (messageDialog != null) {
                        messageDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(ResultWrapper resultBean, int errorCode) {
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * @description 弹框
     */
    private void showMessageDialog(UserDetailsBean userDetails) {

        // A new dialog replaces the previous reference each time; the boolean flags are passed
        // through unchanged.
        messageDialog = new UserDetailDialog(context, false, true, false);
        messageDialog.setUserDetails(userDetails);
        messageDialog.setListener(dialogListener);

        // Needs an attached view, since viewRef.get() is not checked before use.
        messageDialog.show(viewRef.get().getContactsView(), "messagePresenter");

    }

    /**
     * Sends the answer to the invitation in messageId: "1" from the accept paths (password check,
     * handleOpenType) and "0" from the cancel buttons.
     */
    private void sendDeputyAction(String state) {

        roomApi.refuseInvitation(SessionManager.phone, messageId, state, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultBean, int errorCode) {

                // Any success closes whichever dialogs exist, whatever the action was.
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                if (secondMessageDialog != null) {
                    secondMessageDialog.dismiss();
                }

                // Only exit-and-join actions read the result. It must be a DeputyBean, and its
                // totalnum must be numeric text because Integer.valueOf parses it.
                if (actionType == 4 || actionType == 10) {
                    DeputyBean result = (DeputyBean) resultBean.getResult();
                    QuickBean quickBean = new QuickBean();
                    quickBean.setKzbsc(String.valueOf(result.getKzbsc()));
                    quickBean.setCrea(result.getCrea());
                    quickBean.setId(result.getId());
                    quickBean.setImGroup(result.getImGroup());
                    quickBean.setStGroupId(result.getStGroupId());
                    quickBean.setDqcrea(result.getDqcrea());
                    quickBean.setPhone(result.getPhone());
                    quickBean.setStudygroup_theme(result.getStudygroup_theme());
                    quickBean.setTotalnum(Integer.valueOf(result.getTotalnum()));
                    quickBean.setVideourl(result.getVideourl());
                    quickBean.setStart_time(result.getStart_time());
                    // exitType, chosen by handleExitRoom, tells the view which room is being left
                    // (10 to 13).
                    viewRef.get().showQuickMessage(quickBean, exitType);
                }
            }

            @Override
            public void onError(ResultWrapper resultBean, int errorCode) {

                // Dialogs also close on an error response, before the error body is inspected.
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                if (secondMessageDialog != null) {
                    secondMessageDialog.dismiss();
                }
                // The error body may carry a DeputyBean; without one, nothing more happens.
                DeputyBean userDetails = (DeputyBean) resultBean.getResult();
                if (userDetails == null) {
                    return;
                }
                String state = userDetails.getState();
                // State "0" shows the empty view and "1" ends a refresh; any other state is
                // ignored.
                switch (state) {
                    case "0":
                        viewRef.get().showEmpty();
                        break;
                    case "1":
                        viewRef.get().showRefreshDone();
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }
}

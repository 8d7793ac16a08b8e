/*
 * Hosts a study room's group chat. onCreate reads the group arguments, registers for incoming IM
 * messages, and either logs in first or goes straight to the join step; after a successful join,
 * up to 20 recent messages are loaded and an entry notice is sent. onCreateView builds the message
 * list and input layout and configures the ChatManager for the group, so the arguments must
 * already be read when the view is created. Received, sent and history messages are all converted
 * by MessageConverter and appended to one MessageAdapter. Clicks are dispatched by view id in
 * onClick, mostly to the GroupViewCallback, and onDestroy unregisters, sends a leave notice and
 * then quits the group.
 */
package app.chat.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.im.layout.InputNewLayout;

import app.gift.anim.GiftAnimations;
import app.view.TextInputView;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.util.SpUtils;
import app.util.ViewUtils;
import app.live.SessionManager;
import app.client.core.chat.ImManager;
import app.chat.list.MessageAdapter;
import app.chat.list.holder.MessageConverter;
import app.group.dialog.InputDialog;
import app.client.core.chat.callback.LoginCallback;
import app.client.core.chat.callback.MessageCallbackAdapter;
import app.chat.modules.info.base.ChatConfig;
import app.client.core.chat.im.helper.GroupExitHelper;
import app.chat.message.ChatMessage;
import app.chat.modules.message.manager.ChatManager;

import java.util.Collections;
import java.util.List;

/**
 * 自习室聊天页面
 */
public class GroupChatFragment extends Fragment implements View.OnClickListener, NewMessageListener {

    /**
     * Filled from the fragment arguments in onCreate; onCreate runs before onCreateView, so
     * initViews and the join flow see these values.
     */
    private String groupId = null;
    private String groupName = null;
    private String extra = null;
    private String adminPhone = null;
    /**
     * Handed to the input layout in initViews; 0 when the argument is missing, since
     * Bundle.getLong defaults to 0.
     */
    private long createTime = 0;

    private RecyclerView recyclerView;
    /**
     * Created in initViews and null until the view exists, so every path that appends messages
     * checks it first; messages arriving earlier are not shown.
     */
    private MessageAdapter adapter;

    /**
     * 输入框
     */
    private InputNewLayout inputLayout;
    private RelativeLayout heartContainer;
    /**
     * Only looked up when the gift tip is shown in onCreateView; otherwise it stays null and
     * hideGiftTip does nothing.
     */
    private ImageView giftTipView;

    private ChatManager chatManager;
    /**
     * Built on first use in showMessageDialog and reused afterwards.
     */
    private InputDialog messageDialog;

    /**
     * When false, onDestroy still sends the leave notice but skips quitting the group.
     */
    private boolean notifyOnExit = true;

    private TextInputView presenter;


    /**
     * 用户点击回调
     */
    private MessageClickListener userClickListener = new MessageClickListener() {
        // Passes the message sender to the presenter's showTextError; nothing happens when no
        // presenter is set.
        @Override
        public void onUserIconClick(View view, int position, final ChatMessage messageInfo) {
            LogUtils2.log("MessageFragmentNew onUserIconClick, messageInfo.getFromUser==" + messageInfo.getSender());
            if (presenter != null) {
                presenter.showTextError(messageInfo.getSender());
            }
        }

        // Long presses have no effect.
        @Override
        public void onItemLongClick(View view, int position, ChatMessage messageInfo) {

        }
    };


    /**
     *接收消息的回调
     */
    private MessageCallbackAdapter messageListener = new MessageCallbackAdapter() {
        // Registered with ImManager in onCreate and removed in onDestroy.
        @Override
        public void onMessagesReceived(List<TIMMessage> msgs) {
            super.onMessagesReceived(msgs);
            LogUtils2.log(msgs.toString());
            // Reverses the delivered list in place, so the adapter gets the batch in the opposite
            // order; history from loadRecentMessages is appended without this step.
            Collections.reverse(msgs);
            // Converted with the current groupCallback, which stays null unless setGroupCallback
            // was called.
            List<ChatMessage> chatMessages = MessageConverter.convert(msgs, true, groupId, groupCallback);
            if (adapter != null) {
                adapter.addMessages(chatMessages);
            }

            scrollToBottom();
        }
    };

    /**
     * Preference key of the permanent flag that records the gift tip was dismissed; once it is
     * true, onCreateView no longer shows the tip.
     */
    private String giftTipKey = "gift_is_first_tip";
    /**
     * Gates the entry notice in sendEnterTip; initViews passes it back into initChatManager
     * unchanged, so only an outside call to initChatManager can change it.
     */
    private boolean enabled = true;
    private GroupViewCallback chatListener;
    /**
     * Set by loadRecentMessages to the group conversation for groupId.
     */
    private TIMConversation conversation;

    private GroupChatCallback groupCallback;

    private void hideGiftTip() {
        // Stores the dismissed flag only when the tip view exists, so a tip that was never shown
        // is not marked as seen.
        if (giftTipView != null) {
            giftTipView.setVisibility(View.GONE);
            SpUtils.putPermanentBoolean(getContext(), giftTipKey, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils2.log("MessageFragmentNew onActivityCreated");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Most cases do nothing without a GroupViewCallback, so setChatListener must be called
            // for these buttons to work.
            case R.id.tv_im_apply_join:
                if (chatListener != null) {
                    // 连线申请入口
                    chatListener.onApplyMic();
                }
                break;
            case R.id.iv_im_heart:
                if (chatListener != null) {
                    // 点赞爱心
                    chatListener.onLeaveGroup();
                }
                // Runs even without a chat listener, hiding the tip and saving the dismissed flag.
                hideGiftTip();
                break;
            case R.id.iv_gift_tip:
                // 隐藏礼物tip
                hideGiftTip();
                break;
            case R.id.iv_im_screen:
                if (chatListener != null) {
                    // 切换显示
                    chatListener.onMessageListChanged();
                }
                break;
            case R.id.iv_im_barrage:
                if (chatListener != null) {
                    // 弹幕开关
                    barrageOn = !barrageOn;
                    chatListener.setVoiceEnabled(barrageOn);
                    inputLayout.setBarrage(barrageOn);
                    if (barrageOn) {
                        ToastUtil.showCenterMessage(getContext(), "");
                    } else {
                        ToastUtil.showCenterMessage(getContext(), "");
                    }
                }
                break;
            case R.id.iv_im_message:
                if (chatListener != null) {
                    showMessageDialog();
                }
                break;
            case R.id.iv_im_wheat:
                if (chatListener != null) {
                    // 自己连麦开启，非全局禁言
                    selfWheatOn = !selfWheatOn;
                    chatListener.setFaceEnabled(selfWheatOn);
                    inputLayout.setSelfWheat(selfWheatOn);
                }
                break;
            case R.id.iv_im_wheat_all:
                if (chatListener != null) {
                    // 全局禁言通道
                    allWheatOn = !allWheatOn;
                    chatListener.setInputEnabled(allWheatOn);
                    inputLayout.setAllWheat(allWheatOn);
                }
                break;
        }
    }

    /**
     * Toggle states for the barrage, self wheat and all wheat buttons; only onClick changes them.
     */
    private boolean barrageOn = true;
    private boolean allWheatOn = false;
    private boolean selfWheatOn = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils2.log("MessageFragmentNew onCreate");

        // Registered before the view exists; until onCreateView builds the adapter, received
        // messages are converted but not shown.
        ImManager.addMessageCallback(messageListener);
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = arguments.getString("group_id");
            groupName = arguments.getString("group_name");
            extra = arguments.getString("");
            adminPhone = arguments.getString("admin_phone");
            createTime = arguments.getLong("create_time");

            LogUtils2.log("MessageFragmentNew groupId == " + groupId + ", groupName==" + groupName);
        }

        // Decides whether to log in first; any status other than the one checked goes straight to
        // joinChatGroup.
        int status = TIMManager.getInstance().getLoginStatus();
        LogUtils2.log("MessageFragmentNew loginStatus==  " + status);

        // 3 为 TIM_STATUS_LOGOUT
        if (status == 3) {
            LogUtils2.log("MessageFragmentNew loginStatus== TIMManager.TIM_STATUS_LOGOUT ");
            loginIm();
        } else {
            joinChatGroup();
        }
    }

    /**
     * Joins only when isGroupJoinable is false; when it is true, nothing is joined and no history
     * or entry notice follows.
     */
    private void joinChatGroup() {
        if (!isGroupJoinable()) {
            GroupExitHelper.joinGroup(groupId, "", new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils2.log("MessageFragmentNew addGroup==onError i==" + i + "" + s);
                    // Error 10013 is handled like success: history is loaded and the entry notice
                    // follows. All other errors are only logged.
                    if (i == 10013) {
                        loadRecentMessages();
                    } else if (i == 6014) {
                        LogUtils2.log("MessageFragmentNew addGroup 检测到登录失败");
                    }
                }

                @Override
                public void onSuccess() {
                    LogUtils2.log("MessageFragmentNew addGroup==onSuccess");
                    loadRecentMessages();
                }
            });
        }
    }

    /**
     * True only when SessionManager.lastError equals "1" and the context is whitelisted;
     * TextUtils.equals also gives false when lastError is null.
     */
    private boolean isGroupJoinable() {
        return TextUtils.equals(SessionManager.lastError, "1") && SessionManager.isWhiteListed(getContext());
    }

    private void loadRecentMessages() {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // Fetches up to 20 messages with no anchor message; on success they are appended in the
        // order returned, converted without the group callback, and then the entry notice is sent.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                LogUtils2.log("MessageFragmentNew mCurrentConversation --> i==" + i + "" + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                LogUtils2.log("MessageFragmentNew mCurrentConversation  timMessage。size()==" + timMessages.size());
                List<ChatMessage> chatMessages = MessageConverter.convert(timMessages, true, groupId, null);
                if (adapter != null) {
                    adapter.addMessages(chatMessages);
                }
                // Sent only after the history fetch succeeds, so a failed fetch sends no entry
                // notice.
                sendEnterTip();
            }
        });
    }

    private void loginIm() {
        // On success it continues with joinChatGroup, so logging in and joining run in that order;
        // a failed login is only logged and the group is never joined.
        ImManager.login(SessionManager.imUsername, SessionManager.imSign, new LoginCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils2.log("MessageFragmentNew login failed. code: " + errCode + " errmsg: " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                LogUtils2.log("MessageFragmentNew login succ");
                joinChatGroup();
            }
        });
    }

    /**
     * Reads the value held by the input layout, or 0 before onCreateView.
     */
    public long getCreateTime() {
        return inputLayout != null ? inputLayout.getCreateTime() : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils2.log("MessageFragmentNew onCreateView groupId == " + "onCreateView");
        View view = inflater.inflate(R.layout.im_fragment_message_new, container, false);

        View includeReminder = view.findViewById(R.id.include_reminder);
        initViews(view);
        ViewUtils.adaptView(includeReminder);

        // Reads the dismissed flag stored by hideGiftTip; while it is false, the tip shows only
        // when SessionManager.callState is 0 or 3, so callState 1, for example, leaves it hidden
        // for this view.
        boolean firstTip = SpUtils.getPermanentBoolean(getContext(), giftTipKey);

        if (!firstTip) {
            int callState = SessionManager.callState;
            if (callState == 0 || callState == 3) {
                // 礼物提示
                giftTipView = view.findViewById(R.id.iv_gift_tip);
                ViewUtils.adaptView(giftTipView);
                giftTipView.setVisibility(View.VISIBLE);
                giftTipView.setOnClickListener(this);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no more live messages are appended once teardown starts.
        ImManager.removeMessageCallback(messageListener);
        // 发送退出通知消息
        sendQuitMessageThenQuit(notifyOnExit, groupId);
        super.onDestroy();
    }

    public View getInputView() {
        // The heart button of the input layout, or null before onCreateView.
        return inputLayout != null ? inputLayout.heartButton : null;
    }

    public void scrollToBottom() {
        if (adapter != null) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 在容器中央添加爱心并播放动画
     */
    private void showHeartAnimation() {
        // Each call adds a new centred heart image to heartContainer before starting the animation
        // on it.
        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_heart));
        imageView.setLayoutParams(params);
        imageView.bringToFront();
        heartContainer.addView(imageView);
        GiftAnimations.playGiftAnimation(heartContainer, imageView);
    }

    public void onKeyboardHide() {

    }

    public void onKeyboardShow() {

    }


    /**
     * Static entry used by the send callbacks in sendQuitMessageThenQuit to reach the private
     * quitGroup.
     */
    public static void afterQuitMessage(GroupChatFragment groupChatFragment, boolean notifyOnExit, String groupId) {
        groupChatFragment.quitGroup(notifyOnExit, groupId);
    }

    /**
     * 退出群组
     */
    private void quitGroup(boolean notifyOnExit, String groupId) {
        // The group is left only when notifyOnExit is true, and the result is only logged.
        if (notifyOnExit) {
            GroupExitHelper.quitGroup(groupId, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils2.log("MessageFragmentNew quitGroup==onError i==" + i + "" + s);
                }

                @Override
                public void onSuccess() {
                    LogUtils2.log("MessageFragmentNew quitGroup==onSuccess");
                }
            });
        }
    }

    /**
     * 发送文本消息
     *
     * @param text 消息
     */
    public void sendTextMessage(String text) {
        // A null text sends nothing.
        if (text != null) {
            TIMMessage message = MessageConverter.convertText(text).toTIMMessage();
            // chatManager is set in initViews, so this must be called after onCreateView.
            chatManager.sendMessage(message, new TIMValueCallBack<TIMMessage>() {

                @Override
                public void onError(int code, String desc) {
                    LogUtils2.log("MessageFragmentNew sendMessage fail:" + code + "=" + desc);
                    // These two codes show the muted toast; other failures are only logged.
                    if (code == 20012 || code == 10017) {
                        ToastUtil.showCenterMessage(getContext(), "禁言状态,暂时不能发消息");
                    }
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils2.log("MessageFragmentNew sendMessage onSuccess");
                    // Successful sends are appended locally through onNewMessage, and the list
                    // then scrolls to the end.
                    onNewMessage(timMessage);
                }
            });
        }
    }

    /**
     * 发送通知消息
     *
     * @param text 通知
     */
    public void sendNoticeMessage(String text) {
        // Unlike sendTextMessage, this also does nothing when chatManager is not yet set.
        if (text != null && chatManager != null) {
            TIMMessage message = MessageConverter.createNoticeMessage(text).toTIMMessage();
            chatManager.sendMessage(message, new TIMValueCallBack<TIMMessage>() {

                @Override
                public void onError(int code, String desc) {
                    LogUtils2.log("MessageFragmentNew sendMessage fail:" + code + "=" + desc);
                    if (code == 20012 || code == 10017) {
                        ToastUtil.showCenterMessage(getContext(), "禁言状态,暂时不能发消息");

                    }
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils2.log("MessageFragmentNew sendMessage onSuccess");
                    onNewMessage(timMessage);
                }
            });
        }
    }

    /**
     * Used when converting live and sent messages; history from loadRecentMessages does not use
     * it.
     */
    public void setGroupCallback(GroupChatCallback groupCallback) {
        this.groupCallback = groupCallback;
    }

    private void sendEnterTip() {
        // The notice depends on SessionManager.callState. Values 0 or 3 send the entry notice
        // unless isGroupJoinable is true, 1 or 2 take a separate case, and any other value sends
        // nothing.
        if (enabled) {
            // 按当前通话状态发送进入提示
            switch (SessionManager.callState) {
                case 1:
                case 2:
                    sendNoticeMessage("");
                    break;
                case 0:
                case 3:
                    if (!isGroupJoinable())
                        sendNoticeMessage("进入了自习室");
                    break;
            }
        }
    }

    /**
     * Changes only the input layout's display; selfWheatOn, which onClick toggles, keeps its
     * value.
     */
    public void updateSelfWheat(boolean b) {
        if (inputLayout != null) {
            inputLayout.setSelfWheat(b);
        }
    }

    private void initViews(View view) {
        heartContainer = view.findViewById(R.id.rl_message_new);

        // 消息显示区初始化
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        inputLayout = view.findViewById(R.id.input_new_layout);
        // Clicks on the layout reach onClick, which dispatches them by view id.
        inputLayout.setOnClickListener(this);
        // Uses the createTime read from the arguments in onCreate.
        inputLayout.setCreateTime(createTime);
        ViewUtils.adaptView(inputLayout);
        ViewUtils.adaptView(recyclerView);

        // 用户头像点击
        adapter.setMessageListener(userClickListener);
        // Configures the chat manager with the group read in onCreate and the current enabled
        // value.
        initChatManager(groupId, groupName, enabled);
    }

    public void setNotifyOnExit(boolean notifyOnExit) {
        this.notifyOnExit = notifyOnExit;
    }

    /**
     * 发送离开消息
     */
    public void sendQuitMessageThenQuit(final boolean notifyOnExit, final String groupId) {
        // The leave notice is sent whenever chatManager exists, regardless of notifyOnExit, which
        // only decides the quit step.
        if (chatManager != null) {
            TIMMessage message = MessageConverter.createNoticeMessage("退出了自习室").toTIMMessage();
            chatManager.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    LogUtils2.log("MessageFragmentNew sendQuickMessage fail:" + code + "=" + desc);
                    // Both outcomes move on to the quit step, so a failed notice does not block
                    // it.
                    afterQuitMessage(GroupChatFragment.this, notifyOnExit, groupId);
                    if (code == 20012 || code == 10017) {
                        ToastUtil.showCenterMessage(getContext(), "禁言状态,暂时不能发消息");

                    }
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {//发送消息成功
                    LogUtils2.log("MessageFragmentNew sendQuickMessage onSuccess");
                    afterQuitMessage(GroupChatFragment.this, notifyOnExit, groupId);
                }
            });
        }
    }

    /**
     * Public, so a caller can reconfigure the chat manager and the enabled flag; the instance from
     * ChatManager.getInstance is given a new group conversation config for this group.
     */
    public void initChatManager(String groupId, String groupName, boolean enabled) {
        this.enabled = enabled;


        LogUtils2.log("MessageFragmentNew initGroupChatManager==groupId" + groupId + ", grupName==" + groupName);
        ChatConfig chatConfig = new ChatConfig();
        chatConfig.setConversationType(TIMConversationType.Group);
        chatConfig.setGroupId(groupId);
        chatConfig.setGroupName(groupName);
        chatManager = ChatManager.getInstance();
        chatManager.init(chatConfig);
    }

    public void setPresenter(TextInputView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        // Called for sent messages and by the message dialog, which has this fragment as its
        // listener; a single message converts into a list.
        List<ChatMessage> chatMessages = MessageConverter.convert(message, true, groupId, groupCallback);
        if (adapter != null) {
            adapter.addMessages(chatMessages);
        }
        scrollToBottom();
    }

    private void showMessageDialog() {
        // Created once, so later calls reuse the same dialog with the groupId and groupName of its
        // first creation.
        if (messageDialog == null) {
            messageDialog = new InputDialog(getContext(), groupId, groupName);
            messageDialog.setMessageListener(this);
            messageDialog.setPresenter(presenter);
            messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                // Hides the keyboard on dismiss; the cast requires the host activity to be a
                // BaseActivity.
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((BaseActivity) getActivity()).hideKeyboard(getActivity());
                }
            });
        }
        messageDialog.show();
    }

    public void setChatListener(GroupViewCallback chatListener) {
        this.chatListener = chatListener;
    }

    public void setCreateTime(long createTime) {
        // Before onCreateView the value has no effect, and the createTime field is not changed.
        if (this.inputLayout != null) {
            this.inputLayout.setCreateTime(createTime);
        }
    }
}

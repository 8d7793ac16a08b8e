/*
 * Shows and sends the messages of one IM group chat. onCreate reads the group id and name from the
 * fragment arguments, registers a message callback with ImManager, asks GroupExitHelper to join
 * the group and loads up to 20 earlier messages from the group conversation. onCreateView then
 * builds the RecyclerView, the MessageAdapter and the InputLayout. Messages that are loaded,
 * received or sent are converted by MessageConverter into ChatMessage lists and appended to the
 * adapter. onDestroy removes the callback and hands quitOnExit and the group id to the input
 * layout, and other classes reach the fields through static accessors and setters.
 */
package app.chat.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.zennoria.myStudyroom.im.layout.InputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import app.client.core.chat.ImManager;
import app.client.core.chat.callback.LoginCallback;
import app.client.core.chat.callback.MessageCallbackAdapter;
import app.chat.list.MessageAdapter;
import app.chat.list.holder.MessageConverter;
import app.client.core.chat.im.helper.GroupExitHelper;
import app.chat.message.ChatMessage;
import app.live.SessionManager;
import app.util.LogUtils2;
import app.util.ShareHelper;
import app.util.ViewUtils;
import app.view.TextInputView;

public class GroupMessageFragment extends Fragment implements InputLayout.InputCallBack {

    public RecyclerView recyclerView;
    public MessageAdapter adapter;
    public InputLayout inputLayout;
    public TIMConversation conversation;

    /**
     * Null until onCreate copies it from the arguments; it is used for joining, for the
     * conversation, for message conversion and in onDestroy.
     */
    public String groupId = null;
    public String groupName = null;
    public String toastText = null;
    public String adminPhone = null;
    /**
     * Passed with groupId to the input layout in onDestroy; it stays true unless setQuitOnExit
     * changes it.
     */
    public boolean quitOnExit = true;

    /**
     * Passed to MessageConverter for received and sent messages, but not for the history loaded in
     * onCreate, which passes null instead.
     */
    public GroupChatCallback listener;
    /**
     * Optional; user icon clicks and report requests do nothing while it is null.
     */
    public TextInputView presenter;

    public static TextInputView getPresenter(GroupMessageFragment fragment){
        return fragment.presenter;
    }

    public static String getGroupId(GroupMessageFragment fragment){
        return fragment.groupId;
    }

    public static GroupChatCallback getListener(GroupMessageFragment fragment){
        return fragment.listener;
    }

    public static MessageAdapter getAdapter(GroupMessageFragment fragment){
        return fragment.adapter;
    }

    /**
     * Lets other classes trigger the private loginIm on a given fragment.
     */
    public static void relogin(GroupMessageFragment fragment){
        fragment.loginIm();
    }

    @Override
    public void onShare() {
        ShareHelper.shareStudyGroup(getContext(), toastText);
    }

    @Override
    public void onReport() {
        if (presenter != null) {
            presenter.onTextSubmit();
        }
    }

    /**
     * Set on the adapter in initViews; an icon click hands the sender to the presenter, and long
     * clicks are ignored.
     */
    public MessageClickListener userClickListener = new MessageClickListener() {
        @Override
        public void onUserIconClick(View view, int position, ChatMessage messageInfo) {
            LogUtils2.log("onUserIconClick, messageInfo.getFromUser==" + messageInfo.getSender());
            if (presenter != null) {
                presenter.showTextError(messageInfo.getSender());
            }
        }

        @Override
        public void onItemLongClick(View view, int position, ChatMessage messageInfo) {
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils2.log("groupId == onActivityCreated");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LogUtils2.log("groupId == onCreate");
        // Registered before the view exists; messageCallback is removed again in onDestroy.
        ImManager.addMessageCallback(messageCallback);

        Bundle b = getArguments();
        if (b != null) {
            groupId = b.getString(GroupKeys.KEY_GROUP_ID);
            groupName = b.getString(GroupKeys.KEY_GROUP_NAME);
            toastText = b.getString(GroupKeys.KEY_NONE);
            adminPhone = b.getString(GroupKeys.KEY_ADMIN_PHONE);
            LogUtils2.log("groupId == " + groupId + ", groupName==" + groupName);
        }

        TIMCallBack imCallBack = new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils2.log("LiveActivity addGroup==onError i==" + i + "" + s);
                // Only error code 6014 leads to a new IM login; any other code is just logged.
                if (i != 10013 && i == 6014) {
                    LogUtils2.log("CrowdActivity addGroup \u68c0\u6d4b\u5230\u767b\u5f55\u5931\u8d25");
                    relogin(GroupMessageFragment.this);
                }

            }

            @Override
            public void onSuccess() {
                LogUtils2.log("LiveActivity addGroup==onSuccess");
            }
        };
        // The join result matters only on failure, where the callback above may log in again.
        GroupExitHelper.joinGroup(groupId, "", imCallBack);

        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // Asks for up to 20 messages with no starting message; the result is appended to the
        // adapter that initViews creates in onCreateView.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                LogUtils2.log("mCurrentConversation == " + timMessages);

                List<ChatMessage> msg = MessageConverter.convert(timMessages, true, groupId, null);
                adapter.addMessages(msg);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils2.log("groupId == onCreateView");
        View view = inflater.inflate(R.layout.im_fragment_message, container, false);
        View reminder = view.findViewById(R.id.include_reminder);

        initViews(view);
        ViewUtils.adaptView(reminder);

        return view;
    }


    public MessageCallbackAdapter messageCallback = new MessageCallbackAdapter() {
        @Override
        public void onMessagesReceived(List<TIMMessage> list) {
            super.onMessagesReceived(list);
            LogUtils2.log(list.toString());
            // Reverses the delivered list in place before converting it, so the caller's list is
            // reordered as well.
            Collections.reverse(list);
            List<ChatMessage> msg = MessageConverter.convert(list, true, groupId, listener);
            adapter.addMessages(msg);
            scrollToBottom();
        }
    };

    /**
     * Logs in with the credentials held in SessionManager; success and failure are only logged.
     */
    private void loginIm() {
        ImManager.login(SessionManager.imUsername, SessionManager.imSign, new LoginCallback() {
            @Override
            public void onError(final String module, final int errCode, final String errMsg) {
                LogUtils2.log("CrowdActivity login failed. code: " + errCode + " errmsg: " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                LogUtils2.log("CrowdActivity login succ");
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ImManager.removeMessageCallback(messageCallback);
        // Runs after the callback is removed and relies on inputLayout, which onCreateView
        // assigns.
        inputLayout.sendQuickMessage(quitOnExit, groupId);

        LogUtils2.log("MessageFragment quitGroup GROUP_ID==" + groupId);
    }

    public void hideInputControls() {
        // getView() is non-null only between onCreateView and the view's destruction, so call
        // these two methods only while the view exists.
        getView().findViewById(R.id.im_send_btn).setVisibility(View.GONE);
        getView().findViewById(R.id.im_iv_face).setVisibility(View.GONE);
    }

    public void showInputControls() {
        getView().findViewById(R.id.im_send_btn).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.im_iv_face).setVisibility(View.VISIBLE);
    }

    /**
     * 滚动聊天消息
     */
    public void scrollToBottom() {
        // Scrolls to the last index, so with 5 messages it scrolls to position 4; recyclerView is
        // assigned together with adapter in initViews.
        if (adapter != null)
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void setListener(GroupChatCallback listener) {
        this.listener = listener;
    }

    public void setInputText(String text) {
        // Does nothing until onCreateView assigns inputLayout.
        if (inputLayout != null)
            inputLayout.sendMessage(text);
    }


    /**
     * 初始化视图
     */
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        inputLayout = view.findViewById(R.id.input_layout);
        ViewUtils.adaptView(inputLayout);
        ViewUtils.adaptView(recyclerView);
        // The fragment receives onMessageSent, onShare and onReport from the input layout.
        inputLayout.setCallBack(this);
        // Uses groupId and groupName read in onCreate, which runs before onCreateView.
        inputLayout.initGroupChat(groupId, groupName, true);
        adapter.setMessageListener(userClickListener);

    }

    /**
     * 点击“发送”后处理
     */
    @Override
    public void onMessageSent(TIMMessage message) {
        // Sent messages go through the same conversion as received ones and are appended at the
        // end.
        List<ChatMessage> messages = MessageConverter.convert(message, true, groupId, listener);
        adapter.addMessages(messages);
        scrollToBottom();
    }

    public void setQuitOnExit(boolean quitOnExit) {
        this.quitOnExit = quitOnExit;
    }

    public void setPresenter(TextInputView presenter) {
        this.presenter = presenter;
    }

}

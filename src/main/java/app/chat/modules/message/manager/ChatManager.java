/*
 * A single shared sender for the current conversation. init stores a ChatConfig, and sendMessage
 * looks up the IM conversation from it on every call, so a later init changes where messages go.
 */
package app.chat.modules.message.manager;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import app.chat.modules.info.base.ChatConfig;

/**
 * 当前会话的消息发送（单例，init 设置会话）
 */
public class ChatManager {

    private static final ChatManager INSTANCE = new ChatManager();

    private ChatConfig config;

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public void init(ChatConfig config) {
        this.config = config;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        // Without init, or without a group id, the send is refused and reported through the
        // callback's onError instead of throwing; a null callback hears nothing.
        if (config == null || config.getGroupId() == null) {
            if (callback != null) {
                callback.onError(6017, "conversation not set");
            }
            return;
        }
        TIMConversation conversation = TIMManager.getInstance().getConversation(config.getConversationType(), config.getGroupId());
        conversation.sendMessage(message, callback);
    }
}

package app.chat.group;

import com.tencent.imsdk.TIMMessage;

/**
 * 消息事件监听器接口
 */
public interface NewMessageListener {
    /**
     * 有消息发送成功时通知
     */
    void onNewMessage(TIMMessage message);
}

/*
 * Base class for IM message listeners. Subclasses override onMessagesReceived, and returning false
 * leaves the messages for any other registered listener as well.
 */
package app.client.core.chat.callback;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

/**
 * 新消息监听：收到的消息交给 onMessagesReceived，不拦截后面的监听
 */
public class MessageCallbackAdapter implements TIMMessageListener {

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        onMessagesReceived(msgs);
        return false;
    }

    public void onMessagesReceived(List<TIMMessage> msgs) {
    }
}

/*
 * Item events from the message list; GroupChatFragment forwards avatar clicks to its presenter and
 * ignores long presses.
 */
package app.chat.group;

import android.view.View;

import app.chat.message.ChatMessage;

public interface MessageClickListener {
    /**
     * item中 用户头像点击事件
     */
    void onUserIconClick(View view, int position, ChatMessage model);

    /**
     * item 长按事件
     */
    void onItemLongClick(View view, int position, ChatMessage model);
}

// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A conversation with a user (C2C) or a group, holding its messages in this process. A sent
 * message is stored here and handed to every TIMMessageListener.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    private final List<TIMMessage> messages = new ArrayList<>();
    /** Messages before this index have been read. */
    private int readIndex;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends {@code msg}: stores it, calls back onSuccess, then delivers it to the message listeners. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            TIMManager.fail(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg == null) {
            TIMManager.fail(callback, TIMManager.ERR_INVALID_PARAMETERS, "message is null");
            return;
        }
        msg.markSent(this, manager.getLoginUser(), manager.nextMessageId(), System.currentTimeMillis() / 1000);
        messages.add(msg);
        manager.touch(this);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(msg);
                }
                manager.deliver(msg);
            }
        });
    }

    /** Up to {@code count} messages older than {@code lastMsg} (the latest when null), newest first; needs a login. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            TIMManager.fail(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        getLocalMessage(count, lastMsg, callback);
    }

    /** Like getMessage, from the messages stored in this process, without a login. */
    public void getLocalMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        int end = messages.size();
        if (lastMsg != null) {
            int i = messages.indexOf(lastMsg);
            end = i >= 0 ? i : 0;
        }
        int start = Math.max(0, end - Math.max(0, count));
        final List<TIMMessage> page = new ArrayList<>(messages.subList(start, end));
        Collections.reverse(page);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(page);
                }
            }
        });
    }

    /** Messages from others not yet marked read. */
    public long getUnreadMessageNum() {
        long unread = 0;
        for (int i = readIndex; i < messages.size(); i++) {
            if (!messages.get(i).isSelf()) {
                unread++;
            }
        }
        return unread;
    }

    /** Marks messages read up to and including {@code lastRead} (all when null). */
    public void setReadMessage(TIMMessage lastRead, final TIMCallBack callback) {
        int i = lastRead == null ? messages.size() - 1 : messages.indexOf(lastRead);
        if (i + 1 > readIndex) {
            readIndex = i + 1;
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    TIMMessage lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}

// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements, and once sent its sender, time, id and conversation. */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;
    private long timestamp = System.currentTimeMillis() / 1000;
    private String msgId = "";
    private TIMConversation conversation;

    public TIMMessage() {
    }

    /** Adds an element; returns 0, or 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    /** The sender; for a message not sent yet, the logged-in user. */
    public String getSender() {
        if (sender != null) {
            return sender;
        }
        String user = TIMManager.getInstance().getLoginUser();
        return user != null ? user : "";
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        return getSender().equals(TIMManager.getInstance().getLoginUser());
    }

    /** Send time (creation time before sending), in seconds. */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    /** The conversation it was sent in, or null before sending. */
    public TIMConversation getConversation() {
        return conversation;
    }

    void markSent(TIMConversation conversation, String sender, String msgId, long timestamp) {
        this.conversation = conversation;
        this.sender = sender;
        this.msgId = msgId;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "TIMMessage{" + msgId + " from " + getSender() + ", " + elements.size() + " elem(s)}";
    }
}

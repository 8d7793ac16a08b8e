/*
 * One chat list entry. Its type decides how it is shown and how it is sent, extInfo holds the text
 * or the gift field string, and time is in seconds. Received entries keep their TIMMessage, while
 * the user's own entries are built from type and extInfo in toTIMMessage.
 */
package app.chat.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

/**
 * 聊天列表中的一条消息
 */
public class ChatMessage {
    /** 文本消息 */
    public static final int TYPE_TEXT = 0;
    /** 进群、退群、点赞等提示消息 */
    public static final int TYPE_NOTICE = 259;
    /** 礼物消息 */
    public static final int TYPE_GIFT = 0x200;
    /** 提示消息在自定义消息里的描述 */
    public static final String NOTICE_DESC = "notice";

    /**
     * Defaults to text, so an entry whose type is never set is shown and sent as text.
     */
    private int type = TYPE_TEXT;
    private String sender;
    private boolean self;
    private long time;
    private Object extInfo;
    private TIMMessage timMessage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /** 发送时间（秒） */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** 消息内容：文本或礼物的各字段 */
    public Object getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Object extInfo) {
        this.extInfo = extInfo;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /** 待发送的 IM 消息：提示消息为自定义消息，其余为文本消息 */
    public TIMMessage toTIMMessage() {
        // The message is built once and then cached, so changes to type or extInfo after the first
        // call do not reach it. Received entries return their original message.
        if (timMessage == null) {
            timMessage = new TIMMessage();
            String text = extInfo == null ? "" : extInfo.toString();
            // A notice goes as a custom element tagged NOTICE_DESC, so
            // MessageConverter.convertElem can tell it apart from typed text. Gifts and text both
            // go as plain text elements.
            if (type == TYPE_NOTICE) {
                TIMCustomElem elem = new TIMCustomElem();
                elem.setData(text.getBytes(StandardCharsets.UTF_8));
                elem.setDesc(NOTICE_DESC);
                timMessage.addElement(elem);
            } else {
                TIMTextElem elem = new TIMTextElem();
                elem.setText(text);
                timMessage.addElement(elem);
            }
        }
        return timMessage;
    }
}

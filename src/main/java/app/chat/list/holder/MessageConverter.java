/*
 * Converts between IM SDK messages and the ChatMessage items of the chat list. Incoming
 * TIMMessages are filtered by belongsTo and split by convertElem into one ChatMessage per
 * supported element. Each result goes to notifyCallback, so the group screen can react to gifts
 * and notices as they arrive. convertText, createNoticeMessage and convertEmoji build the user's
 * own outgoing items with the current time in seconds, and ChatMessage.toTIMMessage turns them
 * back into IM messages.
 */
package app.chat.list.holder;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zennoria.myStudyroom.im.layout.InputLayout;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.chat.group.GroupChatCallback;
import app.chat.message.ChatMessage;

/**
 * IM 消息与聊天列表消息之间的转换。收到的提示和礼物消息会通知群回调：
 * 礼物 -> onGroupInfoUpdated(发送人, 礼物图, 数量)，点赞 -> onGroupJoined，退出 -> onGroupQuit，
 * 进入 -> onWheatChanged(发送人, false)，连麦成功 -> onWheatChanged(发送人, true)。
 */
public class MessageConverter {

    /**
     * A null list gives an empty list. Message order is kept, and a message with several supported
     * elements adds several items.
     */
    public static List<ChatMessage> convert(List<TIMMessage> timMessages, boolean isGroup, String groupId, GroupChatCallback callback) {
        List<ChatMessage> messages = new ArrayList<>();
        if (timMessages == null) {
            return messages;
        }
        for (TIMMessage timMessage : timMessages) {
            messages.addAll(convert(timMessage, isGroup, groupId, callback));
        }
        return messages;
    }

    public static List<ChatMessage> convert(TIMMessage timMessage, boolean isGroup, String groupId, GroupChatCallback callback) {
        List<ChatMessage> messages = new ArrayList<>();
        // A message for another conversation gives an empty list and triggers no callback.
        if (timMessage == null || !belongsTo(timMessage, isGroup, groupId)) {
            return messages;
        }
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            ChatMessage message = convertElem(timMessage, timMessage.getElement(i));
            if (message != null) {
                messages.add(message);
                // Callbacks fire during conversion, once per item, so converting the same messages
                // twice notifies twice.
                notifyCallback(message, callback);
            }
        }
        return messages;
    }

    public static ChatMessage convertText(String text) {
        ChatMessage message = newOwnMessage(text);
        // Text that starts with the placeholder prefix is in the gift format, so the local copy is
        // typed as a gift just as a received one is in convertElem.
        if (text != null && text.startsWith(InputLayout.PLACEHOLDER_TEXT)) {
            message.setType(ChatMessage.TYPE_GIFT);
        }
        return message;
    }

    public static ChatMessage createNoticeMessage(String text) {
        ChatMessage message = newOwnMessage(text);
        message.setType(ChatMessage.TYPE_NOTICE);
        return message;
    }

    /** 表情消息以表情的文字代码发送 */
    public static ChatMessage convertEmoji(int imageRes, String emojiText) {
        // The emoji is sent as its text code, which EmojiUtils later shows as the emoji character.
        return newOwnMessage(emojiText);
    }

    private static ChatMessage newOwnMessage(String text) {
        ChatMessage message = new ChatMessage();
        message.setType(ChatMessage.TYPE_TEXT);
        message.setSelf(true);
        // Time is in seconds, the same unit as the timestamp() stored for received messages.
        message.setTime(System.currentTimeMillis() / 1000);
        message.setExtInfo(text == null ? "" : text);
        return message;
    }

    private static boolean belongsTo(TIMMessage timMessage, boolean isGroup, String groupId) {
        TIMConversation conversation = timMessage.getConversation();
        // Outside a group chat, or when the SDK gives no conversation, every message is accepted.
        if (!isGroup || conversation == null) {
            return true;
        }
        // In a group chat only group messages pass. They must also come from the given group,
        // unless groupId is null, which accepts any group.
        return conversation.getType() == TIMConversationType.Group
                && (groupId == null || TextUtils.equals(groupId, conversation.getPeer()));
    }

    private static ChatMessage convertElem(TIMMessage timMessage, TIMElem elem) {
        ChatMessage message = new ChatMessage();
        // Only text elements and custom elements whose desc is NOTICE_DESC are turned into items.
        // Any other element gives null, and the caller drops it.
        if (elem instanceof TIMTextElem) {
            String text = ((TIMTextElem) elem).getText();
            message.setExtInfo(text);
            message.setType(text != null && text.startsWith(InputLayout.PLACEHOLDER_TEXT)
                    ? ChatMessage.TYPE_GIFT : ChatMessage.TYPE_TEXT);
        } else if (elem instanceof TIMCustomElem
                && ChatMessage.NOTICE_DESC.equals(((TIMCustomElem) elem).getDesc())) {
            // Notice text travels as UTF-8 bytes in the custom element, the same encoding
            // ChatMessage.toTIMMessage uses.
            message.setExtInfo(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
            message.setType(ChatMessage.TYPE_NOTICE);
        } else {
            return null;
        }
        message.setSender(timMessage.getSender());
        message.setSelf(timMessage.isSelf());
        message.setTime(timMessage.timestamp());
        // Keeps the original IM message, so toTIMMessage returns it instead of building a new one.
        message.setTIMMessage(timMessage);
        return message;
    }

    private static void notifyCallback(ChatMessage message, GroupChatCallback callback) {
        if (callback == null) {
            return;
        }
        // String.valueOf turns a null extInfo into "null", so the comparisons below just fail
        // instead of throwing.
        String text = String.valueOf(message.getExtInfo());
        String sender = message.getSender();
        if (message.getType() == ChatMessage.TYPE_GIFT) {
            // "!!!!,礼物图,数量,号位,礼物名,[头像]"
            String[] fields = text.split(",");
            // Needs at least three fields. For "x,pic,2" the callback gets "pic" as the gift image
            // and "2" as the count, while shorter gift text notifies nothing.
            if (fields.length > 2) {
                callback.onGroupInfoUpdated(sender, fields[1], fields[2]);
            }
        } else if (message.getType() == ChatMessage.TYPE_NOTICE) {
            // Only an exact match with one of the quick messages notifies; any other notice text
            // is shown without a callback.
            if (InputLayout.QUICK_MESSAGE_THREE.equals(text)) {
                callback.onGroupJoined(sender);
            } else if (InputLayout.QUICK_MESSAGE_ONE.equals(text)) {
                callback.onGroupQuit(sender);
            } else if (InputLayout.QUICK_MESSAGE_FOUR.equals(text)) {
                callback.onWheatChanged(sender, false);
            } else if (InputLayout.QUICK_MESSAGE_TWO.equals(text)) {
                callback.onWheatChanged(sender, true);
            }
        }
    }
}

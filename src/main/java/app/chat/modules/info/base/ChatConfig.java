/*
 * Describes the conversation ChatManager sends into: the IM conversation type, which defaults to a
 * group, plus the group's id and name. ChatManager refuses to send while the group id is null.
 */
package app.chat.modules.info.base;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话信息：会话类型、群ID和群名
 */
public class ChatConfig {
    private TIMConversationType conversationType = TIMConversationType.Group;
    private String groupId;
    private String groupName;

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(TIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

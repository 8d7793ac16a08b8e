package app.chat.group;

public interface GroupViewCallback {
    void onSendStart();

    void onRefresh();

    void onMessageListChanged();

    void onJoinSuccess();

    void onLeaveGroup();

    void setVoiceEnabled(boolean enabled);

    void setFaceEnabled(boolean enabled);

    void setInputEnabled(boolean enabled);

    void onResumeChat();
}

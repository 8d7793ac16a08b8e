/*
 * Callbacks from a group chat view: implementers must provide onMessageListChanged,
 * setVoiceEnabled and setFaceEnabled, and the remaining methods default to doing nothing.
 */
package app.chat.group;

public interface GroupViewCallback {
    default void onSendStart() {
    }

    default void onRefresh() {
    }

    void onMessageListChanged();

    default void onJoinSuccess() {
    }

    default void onLeaveGroup() {
    }

    void setVoiceEnabled(boolean enabled);

    void setFaceEnabled(boolean enabled);

    default void setInputEnabled(boolean enabled) {
    }

    default void onApplyMic() {
    }
}

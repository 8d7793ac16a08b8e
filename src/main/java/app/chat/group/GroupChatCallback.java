/*
 * Receives group events: info updates, joins, quits and wheat changes; GroupChatFragment passes
 * one to MessageConverter.
 */
package app.chat.group;

public interface GroupChatCallback {

   void onGroupInfoUpdated(String groupId, String iconUrl, String groupName);

    void onGroupJoined(String accid);

    void onGroupQuit(String accid);

    void onWheatChanged(String userId, boolean open);

}

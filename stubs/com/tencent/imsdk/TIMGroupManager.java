// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Group membership, kept per group in this process; a group exists once someone joins it. */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins the logged-in user to the group; 10013 if already a member. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            TIMManager.fail(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            TIMManager.fail(callback, TIMManager.ERR_INVALID_PARAMETERS, "group id is empty");
            return;
        }
        LinkedHashMap<String, Long> members = manager.groupMembers.get(groupId);
        if (members == null) {
            members = new LinkedHashMap<>();
            manager.groupMembers.put(groupId, members);
        }
        if (members.containsKey(user)) {
            TIMManager.fail(callback, TIMManager.ERR_ALREADY_GROUP_MEMBER, "already group member");
            return;
        }
        members.put(user, System.currentTimeMillis() / 1000);
        TIMManager.succeed(callback);
    }

    /** Removes the logged-in user from the group; 10007 if not a member. */
    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            TIMManager.fail(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Map<String, Long> members = manager.groupMembers.get(groupId);
        if (members == null || members.remove(user) == null) {
            TIMManager.fail(callback, TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member");
            return;
        }
        TIMManager.succeed(callback);
    }

    /** The group's members in join order. */
    public void getGroupMembers(String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            TIMManager.fail(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final List<TIMGroupMemberInfo> list = new ArrayList<>();
        Map<String, Long> members = manager.groupMembers.get(groupId);
        if (members != null) {
            for (Map.Entry<String, Long> e : members.entrySet()) {
                list.add(new TIMGroupMemberInfo(e.getKey(), e.getValue()));
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }
}

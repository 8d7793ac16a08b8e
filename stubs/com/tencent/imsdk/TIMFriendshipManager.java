// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Profiles of the users that have logged in in this process. */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The stored profile of {@code identifier}, or null. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return TIMManager.getInstance().profiles.get(identifier);
    }

    /** The profiles known for {@code identifiers} (unknown users are left out); needs a login. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            TIMManager.fail(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final List<TIMUserProfile> list = new ArrayList<>();
        if (identifiers != null) {
            for (String identifier : identifiers) {
                TIMUserProfile profile = manager.profiles.get(identifier);
                if (profile != null) {
                    list.add(profile);
                }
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

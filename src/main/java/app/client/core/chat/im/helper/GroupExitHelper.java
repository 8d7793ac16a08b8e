/*
 * Thin wrappers over TIMGroupManager that apply to join, or quit, an IM group by its id. Each
 * result arrives later through the given TIMCallBack.
 */
package app.client.core.chat.im.helper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

/**
 * 加入、退出 IM 群组
 */
public class GroupExitHelper {

    public static void joinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, reason, callBack);
    }

    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }
}

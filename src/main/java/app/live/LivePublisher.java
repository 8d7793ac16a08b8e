package app.live;

import android.content.Context;

import com.wushuangtech.wstechapi.TTTRtcEngine;

import app.util.LogUtils2;

/**
 * 进入直播频道前的准备：记下本机角色（1 房主，2 连麦学播），设置引擎的角色，房主设置推流地址
 */
public class LivePublisher {

    public static final int ROLE_ANCHOR = 1;
    public static final int ROLE_BROADCASTER = 2;

    public void startPublishing(Context context, String stGroupId, int role) {
        SessionManager.callState = role;
        TTTRtcEngine engine = TTTRtcEngine.getInstance();
        engine.setClientRole(role);
        if (role == ROLE_ANCHOR) {
            engine.updateRtmpUrl(SessionManager.pushUrlPrefix + stGroupId);
        }
        LogUtils2.log("LivePublisher startPublishing group==" + stGroupId + " role==" + role);
    }
}

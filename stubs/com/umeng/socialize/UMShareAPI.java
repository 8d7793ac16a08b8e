/*
 * Stand-in for Umeng share (not served by any registry here): a plain stand-in. No WeChat/QQ
 * client exists here, so getPlatformInfo reports onStart and then onError (on the main thread,
 * as the SDK does) unless a test's own call to setTestUserInfo gave user info for that platform;
 * then it reports onComplete with a copy of that map.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action code of a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> sTestUserInfo = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        if (context != null) {
            ContextUtil.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return INSTANCE;
    }

    /** For tests only: the user info the next getPlatformInfo for `platform` returns; null removes it. */
    public static synchronized void setTestUserInfo(SHARE_MEDIA platform, Map<String, String> userInfo) {
        if (userInfo == null) {
            sTestUserInfo.remove(platform);
        } else {
            sTestUserInfo.put(platform, new HashMap<>(userInfo));
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> userInfo;
        synchronized (UMShareAPI.class) {
            Map<String, String> given = sTestUserInfo.get(platform);
            userInfo = given != null ? new HashMap<>(given) : null;
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (userInfo != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, userInfo);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable("未安装" + platform + "客户端"));
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing was handed to a platform app, so no result comes back
    }
}

/*
 * Stand-in for the Umeng common SDK (not served by any registry here): a plain stand-in. No
 * statistics are sent; init only keeps the application context (for ContextUtil) and the keys.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean logEnabled;
    static boolean processEvent;
    static String appKey;
    static String channel;
    static int deviceType;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        ContextUtil.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }
}

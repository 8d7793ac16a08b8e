/*
 * Stand-in for Umeng share (not served by any registry here): the application context the SDK
 * keeps once UMConfigure.init or UMShareAPI.get has seen one.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}

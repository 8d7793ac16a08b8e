/*
 * Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): its dp to px helper.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {

    /** Density-independent pixels to pixels, rounded, using the display's density. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}

/*
 * Reads pixel sizes from the given context's display metrics, so the values follow that context's
 * current resources.
 */
package app.util.image;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width over height, as ImageScaleUtil.ratio measures pictures. */
    public static float getScreenRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Casting before the division makes 1080 by 1920 give 0.5625 rather than the integer 0; a
        // portrait screen gives a value below 1.
        return (float) metrics.widthPixels / metrics.heightPixels;
    }
}

package app.util;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Guards against repeated taps: a click on the same view within the given time (ms) of the last
 * accepted one is a fast click and is ignored by the caller.
 */
public class ClickUtils {

    private static final WeakHashMap<View, Long> lastClicks = new WeakHashMap<>();

    public static boolean isFastClick(View view, long interval) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(view);
        if (last != null && now - last < interval) {
            return true;
        }
        lastClicks.put(view, now);
        return false;
    }

    public static boolean isFastDoubleClick(View view, long interval) {
        return isFastClick(view, interval);
    }
}

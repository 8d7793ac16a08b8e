package app.util;

/**
 * Guards against repeated taps anywhere: a click within MIN_INTERVAL ms of the last accepted one
 * is a fast click and is ignored by the caller.
 */
public class ClickUtils2 {

    public static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

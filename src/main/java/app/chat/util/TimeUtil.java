/*
 * Formats a time in milliseconds as hours and minutes. ChatMessage times are in seconds, so
 * multiply them by 1000 before passing them in.
 */
package app.chat.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息时间
 */
public class TimeUtil {

    /** 毫秒时间 -> "HH:mm" */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }
}

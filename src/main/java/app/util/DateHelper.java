package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of a room: its opening (epoch seconds, as the server sends it) and the time left until a
 * finish time (epoch ms).
 */
public class DateHelper {

    /** "yyyy-MM-dd HH:mm" of the opening time in seconds; the text as given when it is no number. */
    public static String formatStartDate(String seconds) {
        try {
            long time = Long.parseLong(seconds) * 1000;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        } catch (Exception e) {
            return seconds == null ? "" : seconds;
        }
    }

    /** Milliseconds from now until finishTime (negative once passed). */
    public static long getRemainingMillis(Long finishTime) {
        return finishTime - System.currentTimeMillis();
    }
}

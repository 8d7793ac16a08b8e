package app.util;

import java.util.Calendar;

/**
 * The current month as a calendar grid with weeks starting on Sunday.
 */
public class CalendarUtils {

    /** Blank cells before day 1: 0 when the month starts on a Sunday, 6 on a Saturday. */
    public static int getFirstDayOffset() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    public static int getDaysInMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}

package app.util;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows in a TextView, once per interval, the time passed since a start time ("HH:mm:ss"), for
 * the rows of a list (room or seat timers). The start is given as the server sends it: epoch
 * seconds, or "yyyy-MM-dd HH:mm:ss".
 */
public class CancelableTimer extends CountDownTimer {

    public TextView textView;
    public long startSeconds;

    public CancelableTimer(long millisInFuture, long countDownInterval, TextView textView, String start) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.startSeconds = parseStart(start);
    }

    private static long parseStart(String start) {
        if (TextUtils.isEmpty(start)) {
            return System.currentTimeMillis() / 1000;
        }
        try {
            return Long.parseLong(start.trim());
        } catch (NumberFormatException e) {
            return TimeUtils.parseDateTime(start) / 1000;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            textView.setText(TimeUtils.getElapsedHms(startSeconds));
        }
    }

    @Override
    public void onFinish() {
        onTick(0);
    }
}

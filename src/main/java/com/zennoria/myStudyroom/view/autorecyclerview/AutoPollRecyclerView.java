/*
 * Scrolls the list by itself. start posts pollTask on the view's message queue. Each run moves the
 * content by 2 pixels on both axes and posts itself again after interval milliseconds, for as long
 * as running stays true. stop clears the flag and removes any pending post, so a restart replaces
 * the queued step instead of adding a second one.
 */
package com.zennoria.myStudyroom.view.autorecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself along a few pixels at a fixed interval (a marquee of
 * items) between start and stop.
 */
public class AutoPollRecyclerView extends RecyclerView {

    public static final long DEFAULT_INTERVAL = 16;
    public long interval = DEFAULT_INTERVAL;
    public boolean running;

    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(2, 2);
                postDelayed(this, interval);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        start(DEFAULT_INTERVAL);
    }

    /**
     * The interval is stored before the restart, so the first step waits that long as well;
     * start() with the default steps about every 16 ms.
     */
    public void start(long interval) {
        this.interval = interval;
        if (running) {
            stop();
        }
        running = true;
        postDelayed(pollTask, interval);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }
}

// Stand-in for DKPlayer 3.2 (com.dueeeke) VideoView: the real player library and its decoders are not available here.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in of the video renderer: a FrameLayout that takes a URL and decodes nothing.
 * start() goes through preparing and prepared to playing (the last two on the main thread, as a
 * real prepare is asynchronous), or to error without a URL; pause, resume and release change the
 * state; every change is passed to the controller and the state listeners.
 */
public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private String url;
    private PlayerFactory playerFactory;
    private BaseVideoController controller;
    private int playState = STATE_IDLE;
    private long position;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        this.playerFactory = playerFactory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
            this.controller.setVideoView(null);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setVideoView(this);
            controller.setPlayState(playState);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts playback from the beginning, or resumes it when paused. */
    public void start() {
        if (playState == STATE_PAUSED) {
            resume();
            return;
        }
        if (playState == STATE_PREPARING || playState == STATE_PREPARED || playState == STATE_PLAYING) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        position = 0;
        if (url == null || url.trim().isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPlayState(STATE_PREPARED);
                setPlayState(STATE_PLAYING);
            }
        });
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public void seekTo(long pos) {
        if (playState == STATE_PREPARED || playState == STATE_PLAYING || playState == STATE_PAUSED) {
            position = Math.max(0, pos);
        }
    }

    /** Width and height of the video; {0, 0}, as nothing is decoded. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    /** True if the player handled Back; the stand-in has no full screen to leave, so false. */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}

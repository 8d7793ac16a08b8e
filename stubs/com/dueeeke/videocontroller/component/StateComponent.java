// Stand-in for DKPlayer 3.2 UI (com.dueeeke.videocontroller): the real player library is not available here.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** Shared base of the stand-in components: shown only in the play states it names. */
abstract class StateComponent extends FrameLayout implements IControlComponent {

    private BaseVideoController controller;
    int playState = VideoView.STATE_IDLE;

    StateComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(isShownIn(playState) ? VISIBLE : GONE);
    }

    /** Whether the component is visible in {@code state}. */
    abstract boolean isShownIn(int state);

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        this.playState = playState;
        setVisibility(isShownIn(playState) ? VISIBLE : GONE);
    }

    /** The VideoView of the controller this component was added to, or null. */
    VideoView videoView() {
        return controller != null ? controller.getVideoView() : null;
    }
}

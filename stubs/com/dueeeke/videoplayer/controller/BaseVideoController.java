// Stand-in for DKPlayer 3.2 (com.dueeeke): the real player library is not available here.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/** Holds the control components over a VideoView and passes its state changes on to them. */
public abstract class BaseVideoController extends FrameLayout {

    private final List<IControlComponent> components = new ArrayList<>();
    private VideoView videoView;

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addControlComponent(IControlComponent... added) {
        for (IControlComponent component : added) {
            if (component == null) {
                continue;
            }
            components.add(component);
            component.attach(this);
            View view = component.getView();
            if (view != null && view.getParent() == null) {
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** Called by VideoView.setVideoController. */
    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    /** The VideoView this controller is set on, or null. */
    public VideoView getVideoView() {
        return videoView;
    }

    /** Called by the VideoView on every play-state change. */
    public void setPlayState(int playState) {
        for (IControlComponent component : new ArrayList<>(components)) {
            component.onPlayStateChanged(playState);
        }
    }
}

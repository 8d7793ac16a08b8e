// Stand-in for the 3T (TTT) RTC SDK's VideoCanvas: the real engine is not available here.
package com.wushuangtech.wstechapi.model;

import android.view.SurfaceView;

/** Binds a user's video to a render view. */
public class VideoCanvas {

    private final long uid;
    private final int renderMode;
    private final SurfaceView surface;

    public VideoCanvas(long uid, int renderMode, SurfaceView surface) {
        this.uid = uid;
        this.renderMode = renderMode;
        this.surface = surface;
    }

    public long getUid() {
        return uid;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public SurfaceView getSurface() {
        return surface;
    }
}

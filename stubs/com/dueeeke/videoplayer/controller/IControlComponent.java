// Stand-in for DKPlayer 3.2 (com.dueeeke): the real player library is not available here.
package com.dueeeke.videoplayer.controller;

import android.view.View;

/** A part of a BaseVideoController's UI that follows the play state of its VideoView. */
public interface IControlComponent {

    /** Called when the component is added to {@code controller}. */
    void attach(BaseVideoController controller);

    /** The view to show inside the controller, or null. */
    View getView();

    void onPlayStateChanged(int playState);
}

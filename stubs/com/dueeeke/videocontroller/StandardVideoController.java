// Stand-in for DKPlayer 3.2 UI (com.dueeeke.videocontroller): the real player library is not available here.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/** The ready-made controller; in the stand-in it only hosts the components added to it. */
public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.zennoria.myStudyroom.view.video;

import android.content.Context;

import com.dueeeke.videocontroller.component.VodControlView;

/**
 * The bottom control bar of a short video on demand: tapping it pauses or resumes the video.
 */
public class MyVodControlView extends VodControlView {

    public MyVodControlView(Context context) {
        super(context);
    }
}

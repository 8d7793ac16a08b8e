// Stand-in for DKPlayer 3.2 UI (com.dueeeke.videocontroller): the real player library is not available here.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

/** Shown when playback failed; a click tries again. */
public class ErrorView extends StateComponent {

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoView videoView = videoView();
                if (videoView != null) {
                    videoView.start();
                }
            }
        });
    }

    @Override
    boolean isShownIn(int state) {
        return state == VideoView.STATE_ERROR;
    }
}

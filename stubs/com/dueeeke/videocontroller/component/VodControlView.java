// Stand-in for DKPlayer 3.2 UI (com.dueeeke.videocontroller): the real player library is not available here.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

/** The on-demand control bar: shown while playing or paused; a click pauses or resumes. */
public class VodControlView extends StateComponent {

    public VodControlView(Context context) {
        this(context, null);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoView videoView = videoView();
                if (videoView == null) {
                    return;
                }
                if (playState == VideoView.STATE_PLAYING) {
                    videoView.pause();
                } else {
                    videoView.resume();
                }
            }
        });
    }

    @Override
    boolean isShownIn(int state) {
        return state == VideoView.STATE_PLAYING || state == VideoView.STATE_PAUSED;
    }
}

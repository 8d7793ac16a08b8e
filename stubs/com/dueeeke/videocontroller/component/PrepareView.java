// Stand-in for DKPlayer 3.2 UI (com.dueeeke.videocontroller): the real player library is not available here.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Cover shown before playback: a thumbnail (id "thumb") and a start button (id "start_play") that
 * starts the controller's VideoView. The ids are the app's resource ids of those names, when defined.
 */
public class PrepareView extends StateComponent {

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView thumb = new ImageView(context);
        thumb.setId(idOf(context, "thumb"));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView startPlay = new ImageView(context);
        startPlay.setId(idOf(context, "start_play"));
        startPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(startPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startPlay.setOnClickListener(new OnClickListener() {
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
        return state == VideoView.STATE_IDLE || state == VideoView.STATE_PREPARING;
    }

    private static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }
}

// Stand-in for 3T's ijkplayer fork (ttt.ijk) video view: the native player is not available here.
package ttt.ijk.media.exo.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ttt.ijk.media.player.IMediaPlayer;

/**
 * Plain stand-in of the stream view: it decodes nothing. It remembers the path and whether it is
 * playing; starting without a path reports an error to the OnErrorListener.
 */
public class IjkVideoView extends FrameLayout {

    private String path;
    private boolean playing;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private final IMediaPlayer player = new IMediaPlayer() {
        @Override
        public String getDataSource() {
            return path;
        }
    };

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void start() {
        if (path == null || path.isEmpty()) {
            playing = false;
            if (onErrorListener != null) {
                onErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return;
        }
        playing = true;
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}

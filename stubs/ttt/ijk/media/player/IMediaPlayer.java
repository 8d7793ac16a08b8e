// Stand-in for 3T's ijkplayer fork (ttt.ijk): the native player is not available here.
package ttt.ijk.media.player;

/** A media player; the stand-in knows only the source it was given. */
public interface IMediaPlayer {

    int MEDIA_ERROR_UNKNOWN = 1;

    String getDataSource();

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}

/*
 * Declares the controls a media player component exposes: pause and resume, seeking, progress and
 * buffering queries, state flags, visibility, and the lifecycle calls from prepare through stop to
 * release.
 */
package app.model2;

public interface PlayerControl {
    void pause();
    void resume();
    int getBufferPercent();
    void seekToStart();
    int getDuration();
    int getPosition();
    boolean isPlaying();
    boolean isPaused();
    boolean isBuffering();
    boolean isReady();
    boolean isLooping();
    void setEnabled(boolean enabled);
    void show();
    void hide();
    void prepare();
    void stop();
    void release();
    int getIndex();
    int getVolume();
    int getState();
}

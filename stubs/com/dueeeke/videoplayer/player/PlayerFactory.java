// Stand-in for DKPlayer 3.2 (com.dueeeke): the real player library is not available here.
package com.dueeeke.videoplayer.player;

/** Chooses the decoder of a VideoView; the stand-in decodes nothing, so a factory only names one. */
public abstract class PlayerFactory {
}

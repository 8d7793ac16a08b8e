// Stand-in for the 3T (TTT) RTC SDK's event handler: the real engine and its media servers are not available here.
package com.wushuangtech.wstechapi;

/**
 * Callbacks of the stand-in engine, delivered on the main thread. Only the events the stand-in
 * can produce exist: joining and leaving a channel (TTTRtcEngine) and the start and end of a phone
 * call (com.wushuangtech.broadcast.PhoneListener). Subclasses override what they need.
 */
public abstract class TTTRtcEngineEventHandler {

    /** The local user has joined channel {@code channel} as {@code uid}; {@code elapsed} in ms since joinChannel. */
    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
    }

    /** The local user has left the channel it was in. */
    public void onLeaveChannel() {
    }

    /** A phone call started (ringing or off hook): audio should be suspended. */
    public void onPhoneCallStarted() {
    }

    /** The phone call ended: suspended audio may be resumed. */
    public void onPhoneCallEnded() {
    }
}

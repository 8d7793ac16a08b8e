// Stand-in for the 3T (TTT) RTC SDK's engine (com.wushuangtech): its native media engine and servers are not available here.
package com.wushuangtech.wstechapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.wushuangtech.wstechapi.model.VideoCanvas;

import java.util.HashMap;
import java.util.Map;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

/**
 * Plain stand-in of the RTC engine: it captures, sends and receives no media. It remembers the
 * channel, the audio/video settings and the render views it is given, and reports joining and
 * leaving a channel to its event handler on the main thread. The live-stream player plays
 * through the shared IjkVideoView stand-in.
 */
public class TTTRtcEngine {

    private static TTTRtcEngine instance;

    private final String appId;
    private final TTTRtcEngineEventHandler handler;

    private String channel;
    private long uid;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private final Map<Long, Boolean> remoteSpeakingMuted = new HashMap<>();
    private boolean speakerphoneEnabled = true;
    private boolean remoteVideoMirrored;
    private boolean frontCamera = true;
    private boolean beautyOn;
    private float beautyLevel;
    private float brightLevel;
    private boolean previewing;
    private int audioIndicationInterval;
    private int audioIndicationSmooth;
    private VideoCanvas localCanvas;
    private int localOrientation;
    private final Map<Long, VideoCanvas> remoteCanvases = new HashMap<>();
    private String rtmpUrl;
    private int clientRole;
    private IjkVideoView ijkView;

    private TTTRtcEngine(String appId, TTTRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    /** Creates the engine (replacing an earlier one) and makes it the one getInstance returns. */
    public static synchronized TTTRtcEngine create(Context context, String appId, TTTRtcEngineEventHandler handler) {
        instance = new TTTRtcEngine(appId, handler);
        return instance;
    }

    /** The engine made by create, or null before it. */
    public static synchronized TTTRtcEngine getInstance() {
        return instance;
    }

    /** A plain view to render a video into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** The live-stream player view; one view is shared, so it may still sit in an earlier parent. */
    public IjkVideoView CreateIjkRendererView(Context context) {
        if (ijkView == null) {
            ijkView = new IjkVideoView(context);
        }
        return ijkView;
    }

    /**
     * Joins {@code channelName} as {@code userId}; success is reported through
     * onJoinChannelSuccess. Returns 0, or -1 (and reports nothing) for an empty channel name.
     */
    public int joinChannel(String token, String channelName, long userId) {
        if (channelName == null || channelName.isEmpty()) {
            return -1;
        }
        final String joined = channelName;
        final long joinedUid = userId;
        final long start = SystemClock.elapsedRealtime();
        channel = channelName;
        uid = userId;
        post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onJoinChannelSuccess(joined, joinedUid, (int) (SystemClock.elapsedRealtime() - start));
                }
            }
        });
        return 0;
    }

    /** Leaves the current channel (reported through onLeaveChannel); returns 0. */
    public int leaveChannel() {
        boolean wasInChannel = channel != null;
        channel = null;
        uid = 0;
        previewing = false;
        localCanvas = null;
        remoteCanvases.clear();
        remoteSpeakingMuted.clear();
        if (wasInChannel) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.onLeaveChannel();
                    }
                }
            });
        }
        return 0;
    }

    public void startIjkPlayer(String url, boolean hardwareDecoding) {
        if (ijkView != null) {
            ijkView.setVideoPath(url);
            ijkView.start();
        }
    }

    public void stopIjkPlayer() {
        if (ijkView != null) {
            ijkView.stopPlayback();
        }
    }

    public void muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
    }

    public void muteRemoteSpeaking(long remoteUid, boolean muted) {
        remoteSpeakingMuted.put(remoteUid, muted);
    }

    public void muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setRemoteVideoMirrored(boolean mirrored) {
        remoteVideoMirrored = mirrored;
    }

    public void enableAudioVolumeIndication(int interval, int smooth) {
        audioIndicationInterval = interval;
        audioIndicationSmooth = smooth;
    }

    public void setupLocalVideo(VideoCanvas canvas, int orientation) {
        localCanvas = canvas;
        localOrientation = orientation;
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.getUid(), canvas);
    }

    public void setBeautyFaceStatus(boolean enabled, float beauty, float bright) {
        beautyOn = enabled;
        beautyLevel = beauty;
        brightLevel = bright;
    }

    public void startPreview() {
        previewing = true;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphoneEnabled;
    }

    public void setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
    }

    public void updateRtmpUrl(String url) {
        rtmpUrl = url;
    }

    /** Role in the channel: 1 anchor, 2 broadcaster, 3 audience. */
    public void setClientRole(int role) {
        clientRole = role;
    }

    /** The handler given to create; PhoneListener reports phone calls to it. */
    public TTTRtcEngineEventHandler getEventHandler() {
        return handler;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

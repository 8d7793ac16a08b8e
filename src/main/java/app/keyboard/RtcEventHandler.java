package app.keyboard;

import android.content.Context;
import android.content.Intent;

import com.wushuangtech.wstechapi.TTTRtcEngineEventHandler;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the RTC engine's callbacks into the app's broadcast "MyTTTRtcEngineEventHandler_Live",
 * whose extra "MyTTTRtcEngineEventHandlerMSG_Live" is a JniObjs: the screens' EngineEventReceivers
 * switch on its mJniType. While live mode is on, events are held and sent when it is switched off
 * (the live screen switches it off once its receiver is registered).
 */
public class RtcEventHandler extends TTTRtcEngineEventHandler {

    public static final String ACTION = "MyTTTRtcEngineEventHandler_Live";
    public static final String EXTRA_MSG = "MyTTTRtcEngineEventHandlerMSG_Live";

    /** The local user has joined the channel. */
    public static final int TYPE_LOCAL_JOIN = 6;
    /** A phone call suspends the audio. */
    public static final int TYPE_AUDIO_SUSPEND = 9;
    /** The phone call ended: the audio resumes. */
    public static final int TYPE_AUDIO_RESUME = 10;

    public Context context;
    public boolean liveMode;
    public List<JniObjs> heldEvents = new ArrayList<>();

    public RtcEventHandler(Context context) {
        this.context = context;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
        if (!liveMode) {
            List<JniObjs> held = new ArrayList<>(heldEvents);
            heldEvents.clear();
            for (JniObjs objs : held) {
                sendEvent(objs);
            }
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
        JniObjs objs = new JniObjs();
        objs.mJniType = TYPE_LOCAL_JOIN;
        objs.mErrorType = 0;
        objs.mChannelName = channel;
        objs.mUid = uid;
        sendEvent(objs);
    }

    @Override
    public void onPhoneCallStarted() {
        JniObjs objs = new JniObjs();
        objs.mJniType = TYPE_AUDIO_SUSPEND;
        sendEvent(objs);
    }

    @Override
    public void onPhoneCallEnded() {
        JniObjs objs = new JniObjs();
        objs.mJniType = TYPE_AUDIO_RESUME;
        sendEvent(objs);
    }

    public void sendEvent(JniObjs objs) {
        if (liveMode) {
            heldEvents.add(objs);
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MSG, objs);
        context.sendBroadcast(intent);
    }
}

// Stand-in for the 3T (TTT) RTC SDK's PhoneListener: the real engine is not available here.
package com.wushuangtech.broadcast;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.wushuangtech.wstechapi.TTTRtcEngineEventHandler;

/**
 * Listens to the call state (TelephonyManager.listen) and tells the engine's event handler when a
 * phone call starts and when it ends.
 */
public class PhoneListener extends PhoneStateListener {

    private boolean inCall;

    public PhoneListener(Context context) {
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        TTTRtcEngine engine = TTTRtcEngine.getInstance();
        TTTRtcEngineEventHandler handler = engine != null ? engine.getEventHandler() : null;
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (inCall) {
                inCall = false;
                if (handler != null) {
                    handler.onPhoneCallEnded();
                }
            }
        } else if (!inCall) {
            inCall = true;
            if (handler != null) {
                handler.onPhoneCallStarted();
            }
        }
    }
}

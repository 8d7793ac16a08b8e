/*
 * Runs a repeating vibration pattern and keeps it going when the screen turns off. startVibrate
 * obtains the Vibrator, registers screenOffReceiver once on the application context and starts the
 * pattern; on each screen-off broadcast the receiver cancels and restarts it. stop only cancels
 * the current vibration, so the receiver stays registered and restarts it at the next screen-off.
 * release cancels, clears the Vibrator and unregisters the receiver.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;

import com.zennoria.myStudyroom.application.MyApplication;

public class VibrateUtil {
    public Vibrator vibrator = null;
    /**
     * Guards against registering or unregistering the receiver twice.
     */
    private boolean receiverRegistered = false;

    public BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if (vibrator != null) {
                    // Locks on the vibrator so the cancel and the restart run together.
                    synchronized (vibrator) {
                        vibrator.cancel();
                        LogUtils2.log("MelodyTest tester:has no vibrator");
                        // The pattern alternates off and on times: wait 300 ms, vibrate 100, pause
                        // 100, vibrate 1000. Repeat index 0 loops from the start until cancelled.
                        vibrator.vibrate(new long[]{300, 100, 100, 1000}, 0);
                    // 如果只设置震动一次,index设置-1
                    }
                }
            }

        }
    };

    public void release() {
        if (vibrator != null)
            vibrator.cancel();
        // Nulling the reference stops the receiver from restarting vibration; the receiver is
        // unregistered.
        vibrator = null;
        if (receiverRegistered) {
            MyApplication.getContext().getApplicationContext().unregisterReceiver(screenOffReceiver);
            receiverRegistered = false;
        }
    }

    public void startVibrate(Context context) {
        try {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            IntentFilter mScreenOffReceiver = new IntentFilter();
            mScreenOffReceiver.addAction(Intent.ACTION_SCREEN_OFF);
            if (!receiverRegistered) {
                // The receiver is registered on the application context so it outlives the context
                // passed in, and release must unregister it on that same context.
                MyApplication.getContext().getApplicationContext().registerReceiver(screenOffReceiver, mScreenOffReceiver);
                receiverRegistered = true;
            }
            vibrator.vibrate(new long[]{300, 100, 100, 1000}, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (vibrator != null)
            vibrator.cancel();
    }

}

/*
 * Alarm dialog that shows a message, plays the device's default ringtone on the ring stream and
 * starts vibration once it is created. It stops both when the message or confirm view is tapped,
 * and again when its window is detached. Only a tap on the confirm view calls the confirm
 * listener, and the back key is consumed, so back does not close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;

import app.util.VibrateUtil;
import app.util.ViewUtils;

public class RingtoneDialog extends Dialog implements View.OnClickListener {
    public String title = null;
    public String message = null;
    public Context context;
    public View contentView;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;
    public ConfirmListener confirmListener;
    public CancelListener callback;
    public VibrateUtil alarmHelper;
    public Ringtone ringtone;

    public RingtoneDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
        // The vibration helper is created here, but vibration starts only in onCreate.
        alarmHelper = new VibrateUtil();
    }

    /**
     * 开始播放响
     */
    private void playRingtone() {
        // Any failure, such as getRingtone returning null for an unusable URI, is caught and
        // printed. The dialog still shows, with ringtone left null or not playing.
        try {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(getContext(), uri);
            ringtone.setStreamType(AudioManager.STREAM_RING);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止
     */
    private void stopRingtone() {
        // Can run twice, from a tap and then from detaching; the isPlaying check means the second
        // call does not stop the ringtone again.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (alarmHelper != null && context != null) {
            alarmHelper.release();
        }
    }

    @Override
    public void onClick(View view) {
        //结束闹钟
        stopRingtone();
        // Taps on the message view also land here: they stop the alarm and dismiss the dialog
        // without calling the confirm listener.
        if (view.getId() == R.id.tv_confirm) {
            if (null != confirmListener) {
                confirmListener.onConfirm();
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects window feature requests once content is set, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_clock_dialog, null);
        ViewUtils.adaptView(contentView);
        setContentView(contentView);
        titleView = contentView.findViewById(R.id.tv_dialog_title);
        messageView = contentView.findViewById(R.id.tv_content);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        messageView.setText(message);
        //播放系统的声音
        playRingtone();
        //震动
        if (alarmHelper != null) {
            alarmHelper.startVibrate(context);
        }
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up back events, so back doesn't cancel
                // the dialog; other keys return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Covers dismissals that don't go through onClick, so the ringtone is stopped and the
        // vibration helper released when the window goes away.
        stopRingtone();
        super.onDetachedFromWindow();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCallback(CancelListener callback) {
        this.callback = callback;
    }
}

/*
 * Signals that a study period has ended by playing the default ringtone and starting vibration
 * when the dialog is created, then waits for cancel or sure. timerCancel stops both, and dismiss
 * is overridden to call it, so every closing path, the back key included, silences the alert.
 * Button taps report to the optional cancel or confirm listener and then close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zennoria.myStudyroom.R;

import app.util.ViewUtils;
import app.util.VibrateUtil;

public class TimeUpDialog extends Dialog implements View.OnClickListener {

    public View rootView;
    public Context context;
    public Button cancelButton;
    public Button sureButton;
    /**
     * Vibration helper started in onCreate and released in timerCancel.
     */
    public VibrateUtil timer;
    public CancelListener cancelListener;
    public ConfirmListener confirmListener;
    public Ringtone ringtone;

    public TimeUpDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        timer = new VibrateUtil();
    }
    /**
     * Any failure, including a null ringtone, is caught and printed so the dialog still shows;
     * ringtone may then stay null.
     */
    private void playRingtone(){
        try {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            ringtone  = RingtoneManager.getRingtone(getContext(), uri);
            // Plays on the ring stream, so its volume follows the ringer setting.
            ringtone .setStreamType(AudioManager.STREAM_RING);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void bindButtons() {
        /** 找到布局中的View */
        cancelButton = (Button) rootView.findViewById(R.id.bt_cancle);
        sureButton = (Button) rootView.findViewById(R.id.bt_sure);

        /** 设置点击事件 */
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }
    /**
     * Can run more than once: a tap calls it and then again through dismiss, and stop is only sent
     * while the ringtone is still playing.
     */
    private void timerCancel(){
        if (timer != null && context != null){
            timer.release();
        }
        if (ringtone != null && ringtone.isPlaying()){
            ringtone.stop();
        }
    }
    @Override
    public void dismiss() {
        timerCancel();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        timerCancel();
        switch (v.getId()) {
            case R.id.bt_cancle: //取消按钮被点击
                // Both listeners are optional; a null one just means the tap only closes the
                // dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.bt_sure: //确定按钮被点击了
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;
        }    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 去掉Dialog默认的标题 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /** 设置显示的View */
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_study_time_is_up, null);
        ViewUtils.adaptView(rootView);
        setContentView(rootView);
        // Outside taps do not close it, but the back key still can, and that path also goes
        // through dismiss.
        setCanceledOnTouchOutside(false);
        /** 获取Dialog对应的Window,以及它的LayoutParams */
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        /** 设置Dialog对应的gravity */
        window.setGravity(Gravity.CENTER);

        /** 设置Dialog对应的宽 */
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
        window.setAttributes(lp);

        //播放铃声并开启震动效果
        playRingtone();
        if (timer != null){
            timer.startVibrate(context);
        }
        //绑定按钮
        bindButtons();
    }


    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}

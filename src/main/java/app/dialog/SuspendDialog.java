/*
 * Countdown dialog for a paused session. After startCountdown, it lowers the remaining seconds
 * once per second through Handler messages and shows them in hour-minute-second form. At zero it
 * reports 0 to the listener and closes. The confirm button stops the count and reports the seconds
 * left. The back key is swallowed and outside touches do not close it. The context must be an
 * Activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;

import app.util.LogUtils2;
import app.util.NumberUtils;
import app.util.TimeUtils;
import app.util.ViewUtils;

/**
 * 说明：暂停学习倒计时弹窗
 *
 */

public class SuspendDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView timeText;
    public TextView contentText;
    public Button confirmButton;
    public View rootView;
    /**
     * Seconds left. Each tick lowers it by one and it never goes below 0.
     */
    public int remainingSeconds;
    public ResultListener<Integer> listener;

    /**
     * Marks tick messages, so removeMessages cancels only pending ticks.
     */
    public final int tickMessageId = 100;
    public final long tickDelayMillis = 1000;
    public Handler tickHandler;
    public double hours = 0;
    public Activity activity;

    public SuspendDialog(Context context, int remainingTime, int purpose) {
        super(context, R.style.dialog);
        // The no-argument Handler binds to the looper of the constructing thread, so the dialog
        // must be built on a thread that has one, normally the main thread.
        tickHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == tickMessageId) {
                    // When the activity is finishing or destroyed the tick returns without
                    // scheduling another, so the chain ends quietly.
                    if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                        return;
                    }
                    // Example: 3 becomes 2, 1, then 0 on the third tick; at 0 it stays 0.
                    remainingSeconds = Math.max(0, remainingSeconds - 1);
                    updateTimeText();
                    if (remainingSeconds == 0) {
                        tickHandler.removeMessages(tickMessageId);
                        listener.onResult(0);
                        if (activity != null) {
                            if (!activity.isFinishing()) {
                                LogUtils2.log("StudySuspendDialog mActivity.isFinishing() 取反");
                                dismiss();
                            } else {
                                LogUtils2.log("StudySuspendDialog mActivity.isFinishing()");
                            }
                        }

                    } else {
                        // Each tick schedules the next, so at most one tick is pending per chain.
                        tickHandler.sendEmptyMessageDelayed(tickMessageId, tickDelayMillis);
                    }

                }
            }
        };
        // The cast fails with ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
        // purpose divided by 120; for example 90 gives 0.75, later shown with one decimal.
        hours = (double) purpose / 60 / 2;
        this.remainingSeconds = remainingTime;
        this.context = context;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_study_suspend, null);
        ViewUtils.adaptView(rootView);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // 75% of the screen width; 1080 px gives 810.
        lp.width = (int) (dm.widthPixels * 0.75);
        window.setAttributes(lp);
        initViews();
    }

    private void initViews() {
        timeText = rootView.findViewById(R.id.tv_suspend_time);

        // timeText must be found before this call. Ticks also write to it, so startCountdown
        // belongs after the dialog is shown.
        updateTimeText();

        contentText = rootView.findViewById(R.id.tv_suspend_time_content);
        contentText.setText(Html.fromHtml(String.format(context.getString(R.string.str_suspend_dialog_content), NumberUtils.formatOneDecimal(hours))));


        confirmButton = rootView.findViewById(R.id.bt_sure);
        confirmButton.setOnClickListener(this);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps the dialog open; other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    private void updateTimeText() {
        timeText.setText(TimeUtils.formatHms(remainingSeconds));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure:
                // Pending ticks stop before the report, so no later tick can report 0 after
                // confirm.
                tickHandler.removeMessages(tickMessageId);
                if (listener != null) {
                    listener.onResult(remainingSeconds);
                }
                dismiss();
                break;
        }
    }

    /**
     * The first tick comes one second after the call. Each call starts another chain, so call it
     * once.
     */
    public void startCountdown() {
        tickHandler.sendEmptyMessageDelayed(tickMessageId, tickDelayMillis);
    }

    public void setListener(ResultListener<Integer> listener) {
        this.listener = listener;
    }
}

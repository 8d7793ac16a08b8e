/*
 * Shows a tip in a full-width dialog anchored to the bottom, using the popWindow animation style.
 * Its submit button reports to an optional ConfirmListener and then closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import app.util.ViewUtils;

import com.zennoria.myStudyroom.R;

public class SelfStudyTipDialog extends Dialog {

    public Context context;
    public ConfirmListener listener;

    public Button submitButton;

    public SelfStudyTipDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // A back press can close the dialog without the listener being called.
        this.setCancelable(true);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_self_study_tip,null);
        ViewUtils.adaptView(view);
        setContentView(view);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popWindow_animation);
        // The width is set to the full screen width in pixels.
        wl.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(wl);
        bindSubmitButton(view);
    }

    private void bindSubmitButton(View view) {
        submitButton = view.findViewById(R.id.tv_tip_submit);
        // The listener runs before dismiss, and the dialog closes even when no listener is set.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }
}

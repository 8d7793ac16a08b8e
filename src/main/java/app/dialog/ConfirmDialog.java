/*
 * Shows a centered confirmation dialog with an optional title, HTML-formatted content, a tip line,
 * and confirm and cancel buttons. Callers configure it through the constructor and setters, then
 * show it. onCreate runs once, on the first show: it inflates the layout and applies the tip,
 * hidden-cancel and gravity options. onStart runs on every show: it pushes the title, content and
 * button texts and installs the click handlers. Each button disables itself, ignores repeat taps
 * within one second, calls its listener if one is set, and then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;

import app.util.ClickUtils;
import app.util.ViewUtils;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {
    /**
     * Used to inflate the layout and to read the screen width in onCreate.
     */
    @NonNull
    private Context context;
    protected String dialogTitle;
    private String contentText;
    private String sureText;
    private String cancelText;
    protected ConfirmListener sureListener;
    private CancelListener cancelListener;
    /**
     * showTip, hideCancel, contentGravity and tipText are read only in onCreate, so changing them
     * after the first show does not affect the views.
     */
    private boolean showTip = false;
    private boolean hideCancel = false;
    private int contentGravity;
    private String tipText;
    //绑定数据
    private Button sureButton;
    private Button cancelButton;
    private View centerDivider;
    private TextView titleView;
    private TextView contentView;
    TextView tipView;

    /**
     * Builds a dialog that the back key cannot cancel; texts must come from the setters, and empty
     * ones leave the layout's defaults in place.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCancelable(false);
    }

    public ConfirmDialog(@NonNull Context context, String dialogTitle, String sureText, String cancelText, String content, boolean cancelable) {
        super(context, R.style.dialog);
        this.context = context;
        this.dialogTitle = dialogTitle;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.contentText = content;
        if (cancelable)
            setCancelable(false);
        else
            setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it comes right after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        ViewUtils.adaptView(layout);
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is 80% of the screen width, truncated to int; for example, a 1080-pixel-wide
        // screen gives 864 pixels.
        double width = context.getResources().getDisplayMetrics().widthPixels * 0.80;
        lp.width = (int) (width);
        dialogWindow.setAttributes(lp);

        sureButton = layout.findViewById(R.id.bt_sure);
        cancelButton = layout.findViewById(R.id.bt_cancle);
        centerDivider = layout.findViewById(R.id.view_base_dialog_center_V);
        titleView = layout.findViewById(R.id.title);//总标题
        contentView = layout.findViewById(R.id.content);

        tipView = layout.findViewById(R.id.tv_tip);//不在提示
        // An empty tipText keeps whatever text the layout gives the tip view; the view is made
        // visible either way.
        if (showTip) {
            if (!TextUtils.isEmpty(tipText))
                tipView.setText(tipText);
            tipView.setVisibility(View.VISIBLE);
        }

        // The center divider is hidden together with the cancel button, leaving the confirm button
        // on its own.
        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
            centerDivider.setVisibility(View.GONE);
        }
        // Zero means no gravity was set, so the layout's own content gravity stays.
        if (contentGravity != 0) {
            contentView.setGravity(contentGravity);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Content is parsed as HTML, so tags in it are rendered rather than shown as text; a null
        // or empty string keeps the layout's text.
        if (!TextUtils.isEmpty(contentText))
            contentView.setText(Html.fromHtml(contentText));
        if (!TextUtils.isEmpty(sureText))
            sureButton.setText(sureText);
        if (!TextUtils.isEmpty(cancelText))
            cancelButton.setText(cancelText);
        // A null or empty title hides the title view instead of leaving a blank row.
        if (!TextUtils.isEmpty(dialogTitle)) {
            titleView.setText(dialogTitle);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Both buttons are re-enabled on every show because their click handlers disable them.
        sureButton.setEnabled(true);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling first blocks further taps; when ClickUtils.isFastClick reports a tap
                // within 1000 ms, the handler returns without calling the listener or dismissing.
                view.setEnabled(false);
                if (ClickUtils.isFastClick(view, 1000)) {
                    return;
                }

                if (sureListener != null) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    sureListener.onConfirm();
                }
                dismiss();
            }
        });
        cancelButton.setEnabled(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                if (ClickUtils.isFastClick(view, 1000)) {
                    return;
                }

                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();

            }
        });
    }

    public void setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSureListener(ConfirmListener sureListener) {
        this.sureListener = sureListener;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }
}

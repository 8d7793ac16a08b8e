/*
 * Shows a dialog telling the user that a recharge of a given amount succeeded, with a close icon.
 * The amount is fixed at construction and formatted once in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;

import app.util.NumberUtils;
import app.util.ViewUtils;

public class RechargeSuccessDialog extends Dialog implements View.OnClickListener {
    public double amount;
    public Context context;
    public View rootView;
    public TextView contentView;
    public ImageView closeButton;


    public RechargeSuccessDialog(@NonNull Context context, double amount) {
        // Unlike the sibling dialogs, no style resource is passed here, so the context's default
        // dialog theme applies.
        super(context);
        this.context = context;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any click that reaches here
        // dismisses the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_success, null);
        contentView = rootView.findViewById(R.id.tv_content);
        closeButton = rootView.findViewById(R.id.iv_cancel);
        // The amount goes through NumberUtils.truncateToIntString and fills the format slot of the
        // recharge_success_content string, so that string must hold a placeholder for it.
        contentView.setText(String.format(getContext().getString(R.string.recharge_success_content), NumberUtils.truncateToIntString(amount)));
        closeButton.setOnClickListener(this);
        ViewUtils.adaptView(rootView);
        setContentView(rootView);
    }
}

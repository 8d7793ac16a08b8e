/*
 * Two-button dialog that shows a title and content as HTML and passes each button tap to an
 * optional listener. The constructor takes string resource ids for the cancel label, confirm label
 * and title, plus the raw content string. onCreate inflates the layout over a transparent window
 * background, finds the views, and binds the text. Neither button closes the dialog, so each
 * listener decides whether to dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;

import app.util.ViewUtils;

/**
 * 学习和补贴分成对话框
 *
 */
public class SubsidyDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public View dividerView;
    public TextView cancelView;
    public TextView confirmView;
    public ImageView iconView;
    public View rootView;
    public Context context = null;

    public CancelListener cancelListener;
    public ConfirmListener confirmListener;

    /**
     * A value of 0 hides the cancel button.
     */
    public int cancelTextRes ;
    public int confirmTextRes;
    public int titleRes;
    public String content;

    public SubsidyDialog(@NonNull Context context, int cancelTextResId, int confirmTextResId, int titleResId, String content) {
        super(context);
        this.context = context;
        this.cancelTextRes = cancelTextResId;
        this.confirmTextRes = confirmTextResId;
        this.titleRes = titleResId;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_study_subsidy, null);
        // A transparent window background lets the layout's own shape and corners show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ViewUtils.adaptView(rootView);
        setContentView(rootView);
        initViews(rootView);
        bindContent();
    }

    private void bindContent(){
        // Passing the title through Html.fromHtml lets the string resource contain markup.
        titleView.setText(Html.fromHtml(context.getString(titleRes)));
        // cancelTextRes 0 sets the cancel view to GONE; any other value makes it visible with that
        // text. The confirm label is always set, so confirmTextRes must be a valid string id.
        if (cancelTextRes == 0){
            cancelView.setVisibility(View.GONE);
        }else{
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelTextRes);
        }
        confirmView.setText(confirmTextRes);
        contentView.setText(Html.fromHtml(content));
    }

    private void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_dialog_study_title);
        contentView = rootView.findViewById(R.id.tv_dialog_study_content);
        dividerView = rootView.findViewById(R.id.view_line);
        cancelView = rootView.findViewById(R.id.tv_dialog_study_cancel);
        confirmView = rootView.findViewById(R.id.tv_dialog_study_confirm);
        iconView = rootView.findViewById(R.id.iv_dialog_study_subsidy);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A branch whose listener is null does nothing.
        switch (v.getId()){
            case R.id.tv_dialog_study_cancel:
                if(cancelListener != null){
                    cancelListener.onCancel();
                }
                break;

            case R.id.tv_dialog_study_confirm:
                if (confirmListener != null){
                    confirmListener.onConfirm();
                }
                break;
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}

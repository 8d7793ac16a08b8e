/*
 * Shows a titleless dialog with a title, an HTML-formatted message and one confirm button that
 * only closes it. The constructor stores the texts, and onCreate applies them after the layout is
 * inflated.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;

import app.util.ViewUtils;

public class InvitationCodeDialog extends Dialog implements View.OnClickListener {
    public String title = null, content = null;
    public View rootView;
    public TextView tvTitle, tvContent, tvConfirm;
    public Context context;

    /**
     * Null or empty title and content are allowed; the layout's own texts are then kept.
     */
    public InvitationCodeDialog(@androidx.annotation.NonNull Context context,  String title, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_invitation_code, null);
        ViewUtils.adaptView(rootView);
        setContentView(rootView);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        tvContent = (TextView) rootView.findViewById(R.id.tv_waht_code);
        tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Content is parsed as HTML, so tags in it become formatting instead of literal text.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view gets this listener, so no other id reaches here and the switch
        // just closes the dialog.
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }
}

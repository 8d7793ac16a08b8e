/*
 * Offers an app update with a title, release notes and two buttons. A forceFlag of "1" makes it
 * non-cancelable and turns the cancel button into a call to ActivityStack.finishAll(); otherwise
 * cancel just closes it. Confirm swaps the button row for the loading row and hands downloadUrl to
 * the UpdateListener, leaving the dialog open.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;

import app.util.ActivityStack;
import app.util.ViewUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    public View rootView;
    public Context context;
    public String title, content,version,forceFlag,downloadUrl;
    public Button confirmButton, cancelButton;
    public ProgressBar progressBar;
    public TextView messageText;
    public LinearLayout buttonLayout,loadingLayout;
    public UpdateListener listener;
    /**
     * downloadUrl comes before forceFlag in the parameter order, unlike the field declaration.
     */
    public UpdateDialog(Context context,  String title, String content, String version, String downloadUrl,String forceFlag ) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.version = version;
        this.forceFlag = forceFlag;
        this.downloadUrl = downloadUrl;
    }


    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // "1" is the only value that forces the update; null or any other value is treated
                // as optional.
                if (forceFlag != null && "1".equals(forceFlag)) {
                    ActivityStack.finishAll();
                } else {
                    dismiss();
                }
                dismiss();
                break;
            case R.id.ensure:
                // The dialog stays open; the loading row replaces the buttons, so they can no
                // longer be tapped.
                loadingLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                // A null downloadUrl leaves the loading row showing with no update started;
                // otherwise the listener, which must have been set, receives the url.
                if (downloadUrl != null) {
                    listener.onUpdate(downloadUrl);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        ViewUtils.adaptView(rootView);
        confirmButton = (Button) rootView.findViewById(R.id.ensure);
        cancelButton = (Button) rootView.findViewById(R.id.cancel);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        messageText = (TextView) rootView.findViewById(R.id.text);
        buttonLayout  = (LinearLayout) rootView.findViewById(R.id.layout_buttun);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_load);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setContentView(rootView);

        Window window = this.getWindow();
        // Forced updates block back-key cancel; otherwise the Dialog defaults stay.
        if(forceFlag != null && "1".equals(forceFlag)){
            setCancelable(false);
        }
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        // Width is 75% of the screen, truncated to int: 1080 px gives 810 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
        window.setAttributes(lp);

        TextView tittle = rootView.findViewById(R.id.tittle);
        TextView appUpdateContent = rootView.findViewById(R.id.appUpdateContent);

        // A null title or content keeps the layout's own text.
        if(title != null){
            tittle.setText(title);
        }
        if (content != null){
            appUpdateContent.setText(content);
        }
    }

    public interface UpdateListener{
         void onUpdate(String url);
    }
}

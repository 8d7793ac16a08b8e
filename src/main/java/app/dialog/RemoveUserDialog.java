/*
 * A dialog fragment that asks how long to remove a user, offering three radio options, and reports
 * the chosen duration code to a ResultListener on confirm. The texts come in through the
 * constructor and the listener through setListener; onCreateView applies them to the views, hiding
 * the title when none is given. Radio clicks only update selectedDuration. Confirm passes the
 * current value without closing the dialog, so the listener decides when to dismiss.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zennoria.myStudyroom.R;

import app.util.ViewUtils;

public class RemoveUserDialog extends DialogFragment implements View.OnClickListener {

    public Context context;
    public TextView titleView, contentView;
    public Button confirmButton, cancelButton;

    public RadioButton oneDayOption;
    public RadioButton byeOption;
    public RadioButton forverOption;
    /**
     * This is the first option's code, sent when confirm is pressed before any option is tapped.
     * The other codes are "santian" and "yongjiu".
     */
    public String selectedDuration = "yitian";
    public String confirmText, cancelText;
    public String titleText, contentText;
    public ResultListener<String> listener;


    /**
     * The fragment manager recreates fragments through this no-argument constructor, and such an
     * instance carries no texts or listener.
     */
    public RemoveUserDialog() {
    }

    public RemoveUserDialog(String title, String confirmText, String cancelText, String content, boolean cancelable) {
        super();
        this.context = context;
        this.titleText = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.contentText = content;

        if (cancelable) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }
    }

    private void initViews(View view) {
        titleView = view.findViewById(butterknife.R.id.title);
        contentView = view.findViewById(com.fanjun.keeplive.R.id.content);
        oneDayOption = view.findViewById(R.id.rbb_1);
        byeOption = view.findViewById(R.id.rbb_2);
        forverOption = view.findViewById(R.id.rbb_3);
        cancelButton = view.findViewById(R.id.bt_cancle);
        confirmButton = view.findViewById(R.id.bt_sure);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        oneDayOption.setOnClickListener(this);
        byeOption.setOnClickListener(this);
        forverOption.setOnClickListener(this);

        // An empty or null text keeps the layout's default, except for the title, whose view is
        // hidden instead. The content is parsed as HTML.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(Html.fromHtml(contentText));
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The last tapped option is tracked by view id, not by reading the radio buttons' checked
        // state.
        switch (v.getId()) {

            case R.id.rbb_1:
                selectedDuration = "yitian";
                break;
            case R.id.rbb_2:
                selectedDuration = "santian";
                break;
            case R.id.rbb_3:
                selectedDuration = "yongjiu";
                break;
            case R.id.bt_cancle:
                dismiss();
                break;
            case R.id.bt_sure:
                // Confirm does not dismiss; with no listener set, the tap has no effect.
                if (listener !=null)
                    listener.onResult(selectedDuration);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the fragment's dialog is created, which is why it sits in
        // onCreate rather than in onCreateView.
        int style = DialogFragment.STYLE_NO_FRAME, theme = R.style.dialog;
        setStyle(style, theme);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Rebuilt by the system after a restart, without the texts and listener that only the
            // constructor and the caller hand in: it closes.
            dismiss();
            return null;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_remove_user, container);
        ViewUtils.adaptView(view);
        initViews(view);
        afterInflate();
        return view;
    }

    private void afterInflate() {
    }

    public void setListener(ResultListener<String> listener) {
        this.listener = listener;
    }
}

/*
 * Shows a fixed tips layout in a titleless dialog whose single ensure button closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zennoria.myStudyroom.R;

import app.util.ViewUtils;

public class LiveTipsDialog extends Dialog implements  View.OnClickListener{
    public Context context;
    public View rootView;
    public LiveTipsDialog(@androidx.annotation.NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Registered only on the ensure button, so every call simply closes the dialog.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 去掉Dialog默认的标题 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /** 设置显示的View */
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_live_tips, null);
        ViewUtils.adaptView(rootView);

        /** 设置点击事件 */
        rootView.findViewById(R.id.btn_ensure).setOnClickListener(this::onClick);

        // The click listener is bound on the inflated view before it becomes the content view; the
        // order does not matter because the same view object is shown.
        setContentView(rootView);
    }
}

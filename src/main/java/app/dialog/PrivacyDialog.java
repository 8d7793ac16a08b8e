/*
 * Shows the privacy notice the user must answer before going on. Agree and refuse each report to
 * the listener and then close, and the dialog cannot be cancelled. The notice text embeds a blue,
 * non-underlined link that opens AgreementActivity.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.AgreementActivity;

import app.util.ViewUtils;

public class PrivacyDialog extends Dialog {
    public TextView confirmButton;
    public TextView refuseButton, contentText;
    public View rootView;
    public Context context;
    /**
     * Must be set with setListener before either button is tapped, since both handlers call it
     * directly.
     */
    public PrivacyListener listener;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public interface PrivacyListener {
        void onAgree();

        void cancel();
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        ViewUtils.adaptView(rootView);
        confirmButton = (TextView) rootView.findViewById(R.id.ensure);
        refuseButton = (TextView) rootView.findViewById(R.id.refuse);
        contentText = (TextView) rootView.findViewById(R.id.Content);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                listener.onAgree();
                dismiss();
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cancel();
                dismiss();
            }
        });
        contentText.setText("感谢您的信任与下载！\n请您务必审慎阅读、充分理解");

        // The link span covers the whole bracketed title and is appended between the two plain
        // text parts, so it reads inline within the sentence.
        SpannableString spannableString = new SpannableString("《用户协议与隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the agreement screen with clausecode "zcxy" and clausetype 1 as extras;
                // the dialog stays open underneath.
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("clausecode", "zcxy");
                intent.putExtra("clausetype", 1);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with blue text and no underline.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.append(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.append("各条款,包括但不限于：\n" +
                "1，为向您提供分享等基本功能，我们会收集、使用必要的信息。\n" +
                "2，基于您的明示授权，我们可能会获取您的位置，使用摄像头等，您有权拒绝或取消授权。您可以在“设置”中管理您的授权。\n" +
                "如您同意，请点击“同意”开始接受我们的服务。");


        setContentView(rootView);
        Window window = this.getWindow();
        // The back key and outside taps cannot close it, so the two buttons are the only ways out.
        setCancelable(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width is 85% of the screen, truncated to int: 1080 px gives 918 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        window.setAttributes(lp);

    }
}

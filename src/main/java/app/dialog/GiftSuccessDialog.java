/*
 * Shows a centered dialog, 80% of the screen width, with one message and a confirm button that
 * calls an optional listener and then closes. The message is chosen in onStart: gift data set
 * through setGiftInfo wins over a plain note. Both setters must therefore be called before show
 * for the text to appear on that showing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelmoneyBean;

import app.util.NumberUtils;
import app.util.ViewUtils;

public class GiftSuccessDialog extends Dialog {
    @NonNull
    public Context context;
    public String label;
    public String note;
    public Button confirmButton;
    public TextView messageText;
    public ConfirmListener confirmListener;
    public SelmoneyBean giftInfo;

    public GiftSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_present, null);
        ViewUtils.adaptView(inflate);
        setContentView(inflate);
        //调整dialog背景大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen this gives 864 pixels; the cast drops any fraction.
        lp.width = (int) (dm.widthPixels * 0.8); //宽度为屏幕80%
        dialogWindow.setAttributes(lp);

        confirmButton = inflate.findViewById(R.id.bt_sure);
        messageText = inflate.findViewById(R.id.title);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so changes to giftInfo or note made while the dialog is hidden
        // appear on the next show. The money string is multiplied by 10: "1.5" becomes 15.0 before
        // NumberUtils.parseRoundedInt. A null or non-numeric money value makes Double.parseDouble
        // throw.
        if (giftInfo != null) {
            String send1 = "系统赠送的" + NumberUtils.parseRoundedInt(Double.parseDouble(giftInfo.getMoney()) * 10) + "牛盾已到账，\n可免费体验" +giftInfo.getMinute()+ "分钟直播";


            messageText.setText(send1);
        } else if (note != null) {
            messageText.setText(note);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and dismiss runs whether or not a listener is
                // set.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }


    /**
     * The title is stored in label for getLabel; the message becomes the note shown when no gift
     * data is set.
     */
    public GiftSuccessDialog(@NonNull Context context, String title, String message) {
        super(context, R.style.dialog);
        this.context = context;
        this.label = title;
        this.note = message;
    }

    public void setLabel(String title) {
        this.label = title;
    }

    public void setNote(String message) {
        this.note = message;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public String getLabel() {
        return label;
    }

    public void setGiftInfo(SelmoneyBean giftInfo) {
        this.giftInfo = giftInfo;
    }
}

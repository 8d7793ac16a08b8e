/*
 * Shows short toasts in two ways. Plain text toasts share one cached Toast, centerToast, whose
 * text and gravity are set again on every call. Icon toasts inflate a custom layout once and wrap
 * it in a new Toast each time, after canceling the previous one. Every toast is built from
 * MyApplication's context, so the Context parameter goes unused. Because the toast and views sit
 * in static fields, all callers share them.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;

public class ToastUtil {

    public static Toast centerToast;

    public static Toast customToast;

    public static TextView toastText;
    public static View toastView;
    public static ImageView toastImage;

    // 中间显示
    public static void showCenterText(Context c, int strId) {
        // Reusing centerToast means repeated calls update one toast instead of creating a new one
        // each time. Gravity is set on every call because the top and bottom variants change it on
        // the same instance.
        if (centerToast == null) {
            centerToast = Toast.makeText(MyApplication.getContext(), strId, Toast.LENGTH_SHORT);
        } else {
            centerToast.setText(strId);
        }
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.show();
    }

    public static void showCenterMessage(Context c, CharSequence str) {
        if (centerToast == null) {
            centerToast = Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT);
        } else {
            centerToast.setText(str);
        }
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.show();
    }

    // 顶部显示
    public static void showTopMessage(Context c, CharSequence str) {
        if (centerToast == null) {
            centerToast = Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT);
        } else {
            centerToast.setText(str);
        }
        // 50 pixels down from the top edge; the bottom variant uses 50 up from the bottom.
        centerToast.setGravity(Gravity.TOP, 0, 50);
        centerToast.show();
    }

    // 底部显示
    public static void showBottomMessage(Context c, CharSequence str) {
        if (centerToast == null) {
            centerToast = Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT);
        } else {
            centerToast.setText(str);
        }
        centerToast.setGravity(Gravity.BOTTOM, 0, 50);
        centerToast.show();
    }

    public static void showNetworkError(Context c) {
        if (centerToast == null) {
            centerToast = Toast.makeText(MyApplication.getContext(), "网络已断开，请检查网络！", Toast.LENGTH_SHORT);
        } else {
            centerToast.setText("网络已断开，请检查网络！");
        }
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.show();
    }

    /**
     * Passing res 0 makes showIconMessage fall back to the error drawable.
     */
    public static void showMessage(Context c, String msg) {
        showIconMessage(c, msg, 0);
    }

    // 图片提示
    public static void showIconMessage(Context c, String msg, int res) {
        // The layout is inflated once, with the application context, and later calls reuse it
        // with new image and text.
        if (toastView == null) {
            toastView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.layout_toast, null);
            toastText = toastView.findViewById(R.id.toast_text);
            toastImage = toastView.findViewById(R.id.toast_image);
        }
        // Any res not above 0, whether zero or negative, shows R.drawable.error.
        if (res > 0) {
            toastImage.setBackgroundResource(res);
        } else {
            toastImage.setBackgroundResource(R.drawable.error);
        }
        toastText.setText(msg);
        // The previous custom toast is canceled before a new Toast takes the shared view, so only
        // one toast shows that view at a time.
        if (null != customToast) {
            customToast.cancel();
        }
        customToast = new Toast(MyApplication.getContext());
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setView(toastView);
        customToast.show();
    }

}

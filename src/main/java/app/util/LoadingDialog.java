/*
 * Shows one modal loading dialog at a time, held in a static field, with a spinning image and a
 * message. The show methods differ in where the message comes from and in whether a visible dialog
 * is replaced: show2 always dismisses and recreates it, while show3, show4 and show5 leave an
 * already-showing dialog alone. Each sets the static cancelable flag before calling
 * createLoadingDialog, which reads that flag. dismiss cancels the dialog and clears the field, and
 * nothing is shown for a finishing activity.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;

public class LoadingDialog {
    /**
     * createLoadingDialog reads this flag to decide whether the back key and outside touches
     * cancel the dialog, so it must be set before each creation.
     */
    public static boolean cancelable;
    public static Dialog loadingDialog;

    public static void dismiss() {
        if (null != loadingDialog) {
            // cancel also fires any cancel listener. The field is cleared so the next show call
            // creates a fresh dialog.
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    //loading弹框
    public static void show2(Activity activity, String desc) {
        dismiss();
        if (!activity.isFinishing()) {
            cancelable = true;
            loadingDialog = LoadingDialog.createLoadingDialog(activity, desc);
            loadingDialog.show();
        }
    }

    public static void show4(Activity activity, int res) {
        // A dialog that exists but is no longer showing is still dismissed and replaced.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            dismiss();
            if (!activity.isFinishing()) {
                cancelable = true;
                loadingDialog = LoadingDialog.createLoadingDialog(activity, activity.getString(res));
                loadingDialog.show();
            }
        }
    }

    public static void show3(Activity activity, int res, boolean cancelable) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            dismiss();
            if (!activity.isFinishing()) {
                LoadingDialog.cancelable = cancelable;
                loadingDialog = LoadingDialog.createLoadingDialog(activity, activity.getString(res));
                loadingDialog.show();
            }
        }
    }

    public static void show5(Activity activity, String desc, boolean cancelable) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            dismiss();
            if (!activity.isFinishing()) {
                LoadingDialog.cancelable = cancelable;
                loadingDialog = LoadingDialog.createLoadingDialog(activity, desc);
                loadingDialog.show();
            }
        }
    }

    /**
     * Callers outside this class get whatever the last show call left in cancelable, which is
     * false before any show call.
     */
    public static Dialog createLoadingDialog(Activity context, String msg) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_loadding, null);
        // 获取整个布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        // 页面中的imageView
        ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
        // 页面中显示文本
        final TextView textView = (TextView) view.findViewById(R.id.tipTextView);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        textView.setText(msg);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible.
        if (null != loadingDialog.getWindow())
            loadingDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable());
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }

    /**
     * Uses the application context, so it works without an activity. It rounds by adding 0.5 and
     * truncating.
     */
    public static int dp2px(double dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (scale * dpValue + 0.5d);
    }
}

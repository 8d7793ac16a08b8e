/*
 * Bottom-anchored dialog offering camera, album or cancel, which reports the choice to
 * OnSelectListener as a PictureSource value. Every close path dismisses the dialog and reports a
 * source: the three buttons, the back key and a touch outside the window. Only the camera and
 * album buttons report something other than SOURCE_NONE. Only the two-argument constructor
 * positions and shows the dialog; views are bound in onCreate, which runs on the first show.
 */
package picture;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.ViewUtils;

import com.zennoria.myStudyroom.R;

/**
 * <pre>
 *     desc   : 选择头像对话框（底部）
 * </pre>
 */

public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    public TextView cameraButton;
    public TextView albumButton;
    public TextView cancelButton;
    /**
     * Every close path calls this without a null check, so setListener must be called before the
     * user can interact with the dialog.
     */
    public OnSelectListener listener;
    public Context context;

    public SelectPhotoDialog(Context context) {
        super(context);
        // This constructor neither positions nor shows the dialog, so the caller must call
        // showBottomDialog.
        this.context = context;
    }

    public SelectPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // show() inside showBottomDialog triggers onCreate, so the layout and listeners are in
        // place before this constructor returns.
        showBottomDialog();
    }

    /**
     * 设置监听器
     * @param listener {@link OnSelectListener}
     */
    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo);

        ViewUtils.adaptView(findViewById(R.id.ll_select_picture));

        bindViews();
        bindListeners();
    }

    private void bindViews() {
        cameraButton = findViewById(R.id.btn_camera);
        albumButton = findViewById(R.id.btn_album);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    private void bindListeners() {
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                            KeyEvent keyEvent) {
                        // Only the key-up of back is acted on, so one press reports once;
                        // returning false lets the default back handling run as well.
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent
                                .ACTION_UP) {
                            dismissDialog();
                            listener.onSelect(PictureSource.SOURCE_NONE);
                        }
                        return false;
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_camera) {
            dismissDialog();
            listener.onSelect(PictureSource.SOURCE_CAMERA);
        }
        else if (v.getId() == R.id.btn_album) {
            dismissDialog();
            listener.onSelect(PictureSource.SOURCE_ALBUM);
        }
        else if (v.getId() == R.id.btn_cancel) {
            dismissDialog();
            listener.onSelect(PictureSource.SOURCE_NONE);
        }
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        cancel();
        dismiss();
    }

    /**
     * 点击对话框外部时关闭
     * @param event 事件
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With setCanceledOnTouchOutside(false) the platform does not close the dialog on outside
        // touches, so this check closes it and reports SOURCE_NONE.
        if (isTouchOutside(getContext(), event)) {
            dismissDialog();
            listener.onSelect(PictureSource.SOURCE_NONE);
        }
        return super.onTouchEvent(event);
    }

    private boolean isTouchOutside(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int windowWidth;
        int windowHeight;
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        windowWidth = decorView.getWidth();
        windowHeight = decorView.getHeight();

        // Event coordinates are relative to the window, so a touch counts as outside only beyond
        // the decor view bounds by more than the scaled slop; with slop 16 and width 1080, x =
        // 1100 is outside but x = 1090 is not.
        return (x < -slop)
                || (y < -slop)
                || (x > (windowWidth + slop))
                || (y > (windowHeight + slop));
    }

    public void showBottomDialog() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog span the
        // bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM | Gravity.RELATIVE_LAYOUT_DIRECTION);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogSexAnim);
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * 选择图片来源监听接口
     */
    public interface OnSelectListener {
        void onSelect(int source);
    }
}

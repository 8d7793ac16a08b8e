/*
 * Watches each global layout of the activity's content view and compares the visible window frame
 * with the root view's height to tell whether the soft keyboard is up. Only changes are reported:
 * onKeyboardShown gets the keyboard height when it appears, and onKeyboardHidden gets that same
 * remembered height when it goes.
 */
package app.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起：内容区可见高度比根布局少出屏幕 1/4 以上视为键盘弹出
 */
public class KeyboardWatcher {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static void attach(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int rootHeight = root.getRootView().getHeight();
                // This is the height hidden below the visible frame. With rootHeight 2000 and
                // visible.bottom 1200 it is 800, above 2000 / 4 = 500, so the keyboard counts as
                // shown, while a 100 px gap stays under the threshold.
                int keyboardHeight = rootHeight - visible.bottom;
                boolean nowShown = rootHeight > 0 && keyboardHeight > rootHeight / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (nowShown) {
                        lastHeight = keyboardHeight;
                        listener.onKeyboardShown(keyboardHeight);
                    } else {
                        // Once the keyboard is hidden the measured gap is small, so the last shown
                        // height is reported instead.
                        listener.onKeyboardHidden(lastHeight);
                    }
                }
            }
        });
    }
}

package app.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.floatWindowManager.FloatWindow;

/**
 * Manages a floating overlay window ("悬浮窗" = floating window)
 * added through the WindowManager.
 */
public class FloatWindowController {
    /**
     * The floating window view
     */
    public static FloatWindow floatWindow;

    /**
     * Window layout parameters for the overlay
     */
    public static WindowManager.LayoutParams layoutParams;

    /**
     * The WindowManager service instance
     */
    public static WindowManager windowManager;

    /**
     * Shows the floating window at the right edge of the screen.
     * No-op if the window is already displayed.
     */
    public static void show(Context context) {
        WindowManager wm = getWindowManager(context);
        // Screen size is read on every call but used only when layoutParams is first built.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        // While a window is attached this is a no-op; hide resets the field so the next call
        // builds a new view.
        if (floatWindow == null) {
            floatWindow = new FloatWindow(context);

            // layoutParams survives hide, so a later show reuses the first size and position, even
            // after the screen size changes.
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                // Window type TYPE_APPLICATION_OVERLAY (TYPE_PHONE before Android 8.0) — appears as overlay on top of other apps
                layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE; // 2002
                layoutParams.format = PixelFormat.RGBA_8888;
                // Not focusable leaves key input with the app behind; not touch modal lets touches
                // outside the window reach it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                   | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 32 | 8 = 40
                // With LEFT|TOP, x and y offset the window's top-left corner from the screen's
                // top-left.
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                // Size from FloatWindow.windowWidth/windowHeight
                layoutParams.width = FloatWindow.windowWidth;
                layoutParams.height = FloatWindow.windowHeight;
                // Position: at right edge, vertically centered
                layoutParams.x = screenWidth;
                // For a 1920-pixel-high screen y is 960, so the window's top edge, not its centre,
                // sits at mid-height.
                layoutParams.y = screenHeight / 2;
            }

            // The view is given the same params object that addView receives.
            floatWindow.setParams(layoutParams);
            wm.addView(floatWindow, layoutParams);
        }
    }

    /**
     * Returns the WindowManager, creating it lazily if needed
     */
    public static WindowManager getWindowManager(Context context) {
        // Cached on first call, so later calls reuse the manager from the first context passed in.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Removes the floating window from the screen and clears the reference
     */
    public static void hide(Context context) {
        if (floatWindow != null) {
            // Clearing the field after removal makes isShowing return false and lets show create a
            // fresh view.
            getWindowManager(context).removeView(floatWindow);
            floatWindow = null;
        }
    }

    /**
     * Sets the text of the window's percent view to "IM消息" (IM message).
     * The title and content arguments are not used.
     */
    public static void showMessage(Context context, String title, String content) {
        if (floatWindow != null) {
            // The cast assumes the percent id is a TextView in the window's layout.
            TextView view = (TextView) floatWindow.findViewById(R.id.percent);
            view.setText("IM消息");
        }
    }

    /**
     * Returns true if the floating window is currently visible
     */
    public static boolean isShowing() {
        // Reflects only the field, set by show and cleared by hide.
        return floatWindow != null;
    }
}

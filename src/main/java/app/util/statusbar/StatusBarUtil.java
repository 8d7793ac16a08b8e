/*
 * Changes an activity's status bar through window flags and the decor view's system UI bits. The
 * UI methods read the current bits and set or clear only their own. A later
 * setTranslucentStatus(true) sets the colour to transparent, replacing any colour set earlier.
 */
package app.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, translucency and icon colour of a screen.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // While the translucent-status flag is set the system draws its own scrim and ignores the
        // colour, so the flag is cleared first; the system-bar-backgrounds flag is needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Lets the layout draw behind a transparent status bar. */
    public static void setTranslucentStatus(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
            // insets as if the bars were shown, so the layout does not jump.
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Only LAYOUT_FULLSCREEN is removed; LAYOUT_STABLE and the transparent colour stay as
            // they were.
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /** Dark status bar icons and text (for light backgrounds) when darkIcons is true. */
    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // icons unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

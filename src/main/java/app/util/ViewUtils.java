package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Screen adaptation to the 375 x 667 design: the density of a screen's resources is set so that
 * the design width fills the screen, and dialogs and views inflated elsewhere get the same density.
 */
public class ViewUtils {

    public static final int DESIGN_WIDTH = 375;
    public static final int DESIGN_HEIGHT = 667;

    /** Adapts the activity's resources to the design size, by width (or by height when vertical). */
    public static void adaptScreen(Activity activity, boolean byHeight, int designWidth, int designHeight) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = byHeight ? (float) system.heightPixels / designHeight : (float) system.widthPixels / designWidth;
        apply(activity.getResources().getDisplayMetrics(), density, system);
    }

    /** Gives the application's resources the density the activity was adapted to. */
    public static void applyScreenDensity(Activity activity) {
        DisplayMetrics adapted = activity.getResources().getDisplayMetrics();
        apply(activity.getApplication().getResources().getDisplayMetrics(), adapted.density, Resources.getSystem().getDisplayMetrics());
    }

    /** Adapts the resources a view inflated outside an adapted activity reads from. */
    public static void adaptView(View view) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        apply(view.getResources().getDisplayMetrics(), (float) system.widthPixels / DESIGN_WIDTH, system);
    }

    private static void apply(DisplayMetrics target, float density, DisplayMetrics system) {
        target.density = density;
        target.scaledDensity = density * (system.scaledDensity / system.density);
        target.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float sp2px(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}

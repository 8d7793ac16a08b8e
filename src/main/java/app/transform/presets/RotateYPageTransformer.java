/*
 * Turns pages about their vertical axis by up to maxRotationY degrees (default 35) in proportion
 * to their offset, with the pivot at mid-height. Pages to the left pivot on their right edge and
 * pages to the right pivot on their left edge.
 */
package app.transform.presets;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.transform.BasePageTransformer;

/**
 * <b>Rotate Y Axis.</b>
 * <p>See {@link ViewPager.PageTransformer}
 */

public class RotateYPageTransformer extends BasePageTransformer {
    public static final float DEFAULT_MAX_ROTATION_Y = 35.0f;
    public float maxRotationY = DEFAULT_MAX_ROTATION_Y;

    public RotateYPageTransformer(float maxRotationY) {
        this(maxRotationY, DefaultPageTransformer.INSTANCE);
    }

    public RotateYPageTransformer(ViewPager.PageTransformer transformer) {
        this(DEFAULT_MAX_ROTATION_Y, transformer);
    }

    public RotateYPageTransformer(float maxRotationY, ViewPager.PageTransformer transformer) {
        this.maxRotationY = maxRotationY;
        this.delegate = transformer;
    }

    public RotateYPageTransformer() {

    }

    @TargetApi(11)
    @Override
    public void applyTransformation(View view, float position) {
        // Integer division, so an odd height rounds down: a height of 301 gives a pivot of 150.
        view.setPivotY(view.getHeight() / 2);
        if (position < -1) {
            view.setRotationY(maxRotationY * -1);
            view.setPivotX(view.getWidth());
        } else if (position <= 1) {
            // Linear in position: at 0.5 with the default angle, the page turns 17.5 degrees.
            view.setRotationY(maxRotationY * position);
            if (position < 0) {
                view.setPivotX(view.getWidth() * (-position * 0.5f + 0.5f));
                // The second setPivotX replaces the first, so the pivot ends on the right edge for
                // every position from -1 to 0.
                view.setPivotX(view.getWidth());
            } else {
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                // Likewise here, the pivot ends at 0, the left edge, for every position from 0 to
                // 1.
                view.setPivotX(0);
            }
        } else {
            view.setRotationY(maxRotationY * 1);
            view.setPivotX(0);
        }
    }
}

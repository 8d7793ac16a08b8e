/*
 * Tilts pages about a pivot on their bottom edge by up to maxRotation degrees (default 15) in
 * proportion to their offset. The pivot slides from the right edge, through the centre, to the
 * left edge as a page moves from left to right. The out-of-range branches repeat the values the
 * in-range formulas reach at -1 and 1, so a page does not jump as it leaves view.
 */
package app.transform.presets;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.transform.BasePageTransformer;

/**
 * <b>Rotate down.</b>
 * <p>See {@link ViewPager.PageTransformer}
 */
public class RotateDownPageTransformer extends BasePageTransformer {
    public static final float DEFAULT_MAX_ROTATION = 15.0f;
    public float maxRotation = DEFAULT_MAX_ROTATION;

    public RotateDownPageTransformer(float maxRotation) {
        this(maxRotation, DefaultPageTransformer.INSTANCE);
    }

    public RotateDownPageTransformer(ViewPager.PageTransformer transformer) {
        this(DEFAULT_MAX_ROTATION, transformer);
    }

    public RotateDownPageTransformer(float maxRotation, ViewPager.PageTransformer transformer) {
        this.delegate = transformer;
        this.maxRotation = maxRotation;
    }

    public RotateDownPageTransformer() {

    }

    @TargetApi(11)
    @Override
    public void applyTransformation(View view, float position) {
        if (position < -1) {
            view.setRotation(maxRotation * -1);
            // Math.max(1f, 0) is 1, so the pivot sits at the full width, the right edge.
            view.setPivotX(view.getWidth() * Math.max(1f, 0));
            view.setPivotY(view.getHeight());
        } else if (position <= 1) {
            if (position < 0) {
                // The pivot moves from the full width at -1 to half the width at 0. At -0.5 it
                // sits at 0.75 of the width, and with the default angle the rotation is -7.5
                // degrees.
                view.setPivotX(view.getWidth() * (-position * 0.5f + 0.5f));
                view.setPivotY(view.getHeight());
                view.setRotation(maxRotation * position);
            } else {
                // The pivot moves from half the width at 0 to the left edge at 1, while the
                // rotation grows to +maxRotation.
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                view.setPivotY(view.getHeight());
                view.setRotation(maxRotation * position);
            }
        } else {
            view.setRotation(maxRotation);
            view.setPivotX(view.getWidth() * 0);
            view.setPivotY(view.getHeight());
        }
    }
}

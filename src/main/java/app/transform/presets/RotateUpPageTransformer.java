/*
 * Same sliding-pivot scheme as the rotate-down transformer, but with the pivot on the top edge and
 * the rotation sign reversed. Pages to the left tilt by up to +maxRotation and pages to the right
 * by up to -maxRotation (default 15 degrees). The offscreen branches keep the values reached at -1
 * and 1.
 */
package app.transform.presets;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.transform.BasePageTransformer;

/**
 * <b>Rotate up page transformer</b>
 * <p>See {@link ViewPager.PageTransformer}
 */
public class RotateUpPageTransformer extends BasePageTransformer {
    public static final float DEFAULT_MAX_ROTATION = 15.0f;
    public float maxRotation = DEFAULT_MAX_ROTATION;

    public RotateUpPageTransformer(float maxRotation) {
        this(maxRotation, DefaultPageTransformer.INSTANCE);
    }
    public RotateUpPageTransformer(ViewPager.PageTransformer transformer) {
        this(DEFAULT_MAX_ROTATION, transformer);
    }

    public RotateUpPageTransformer(float maxRotation, ViewPager.PageTransformer transformer) {
        this.maxRotation = maxRotation;
        this.delegate = transformer;
    }

    public RotateUpPageTransformer() {

    }

    @TargetApi(11)
    @Override
    public void applyTransformation(View view, float position) {
        if (position < -1) {
            view.setRotation(maxRotation);
            // This evaluates to the full width, which puts the pivot on the right edge.
            view.setPivotX(view.getWidth() * Math.max(1f, 0));
            view.setPivotY(0);
        } else if (position <= 1) {
            if (position < 0) {
                // At -0.5, the pivot is at 0.75 of the width and the rotation is -15 × -0.5 = +7.5
                // degrees.
                view.setPivotX(view.getWidth() * (-position * 0.5f + 0.5f));
                view.setPivotY(0);
                view.setRotation(-maxRotation * position);
            } else {
                // The pivot moves from half the width to 0 as the rotation goes from 0 to
                // -maxRotation.
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                view.setPivotY(0);
                view.setRotation(-maxRotation * position);
            }
        } else {
            view.setRotation(-maxRotation);
            view.setPivotX(0);
            view.setPivotY(0);
        }
    }
}

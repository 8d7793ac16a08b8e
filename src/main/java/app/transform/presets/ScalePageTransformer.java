/*
 * Shrinks pages linearly towards minScale (default 0.85) as they move away from the centre,
 * scaling X and Y together. Each page's X pivot is moved towards the edge nearest the centred
 * page. Pivot Y always stays at mid-height.
 */
package app.transform.presets;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.transform.BasePageTransformer;

/**
 * <b>Scaled page transformer.</b>
 * <p>See {@link ViewPager.PageTransformer}
 */
public class ScalePageTransformer extends BasePageTransformer {

    public static final float DEFAULT_MIN_SCALE = 0.85f;
    public float minScale = DEFAULT_MIN_SCALE;

    public ScalePageTransformer(float minScale) {
        this(minScale, DefaultPageTransformer.INSTANCE);
    }

    public ScalePageTransformer(ViewPager.PageTransformer transformer) {
        this(DEFAULT_MIN_SCALE, transformer);
    }

    public ScalePageTransformer(float minScale, ViewPager.PageTransformer transformer) {
        this.minScale = minScale;
        this.delegate = transformer;
    }

    public ScalePageTransformer() {

    }

    @TargetApi(11)
    @Override
    public void applyTransformation(View view, float position) {
        float scaleFactor;
        int pageWidth = view.getWidth();
        view.setPivotY(view.getHeight() / 2);
        // Both pivots use integer division, and pivot X is a centre default that every branch
        // below overrides.
        view.setPivotX(pageWidth / 2);

        if (position < -1) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            // Beyond -1, the page keeps the values the formula reaches at -1: minScale with the
            // pivot on the right edge.
            view.setPivotX(pageWidth);
        } else if (position <= 1) {
            if (position < 0) {
                // With minScale 0.85 at -0.4, this gives 0.6 × 0.15 + 0.85 = 0.94, and the pivot
                // sits at 0.7 of the width.
                scaleFactor = (1 + position) * (1 - minScale) + minScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
            } else {
                // Mirror of the branch above: at 1, the scale reaches minScale and the pivot
                // reaches 0.
                scaleFactor = (1 - position) * (1 - minScale) + minScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
        } else {
            // Beyond 1, the page keeps the values reached at 1: the pivot on the left edge and
            // minScale.
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}

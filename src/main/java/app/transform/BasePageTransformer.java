/*
 * Base for the page transformers in this package. transformPage runs the delegate first and the
 * subclass's applyTransformation second, so where both set the same view property, the subclass
 * value is the one that stays.
 */
package app.transform;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.transform.presets.DefaultPageTransformer;

/**
 * Base class with target page transformer.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    // The default scale
    public static final float DEFAULT_SCALE = 0.5f;

    /**
     * Subclass constructors can replace this default delegate, and a null delegate is simply
     * skipped in transformPage.
     */
    public ViewPager.PageTransformer delegate = DefaultPageTransformer.INSTANCE;

    @TargetApi(11)
    @Override
    public void transformPage(View view, float position) {
        if (delegate != null)
            delegate.transformPage(view, position);
        applyTransformation(view, position);
    }

    public abstract void applyTransformation(View view, float position);
}

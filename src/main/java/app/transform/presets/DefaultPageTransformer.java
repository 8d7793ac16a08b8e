/*
 * Shared stateless transformer that the transformers built on BasePageTransformer use as their
 * default delegate. It ignores the position and sets the horizontal scale of every page to 0.999.
 */
package app.transform.presets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Default transformer implementation.
 * <p>See {@link ViewPager.PageTransformer}
 */
public class DefaultPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer INSTANCE = new DefaultPageTransformer();

    @Override
    public void transformPage(View view, float position) {
        float scale = 0.999f;
        view.setScaleX(scale);
    }
}

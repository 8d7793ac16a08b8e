/*
 * Fades pages by offset: the centred page is opaque, and alpha falls linearly to minAlpha at one
 * page away and stays there beyond that. Like every BasePageTransformer, it runs its delegate
 * before this logic.
 */
package app.transform.presets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.transform.BasePageTransformer;

/**
 * <b>Fade out/in</b>
 * <p>See {@link ViewPager.PageTransformer}
 */
public class FadePageTransformer extends BasePageTransformer {

    public static final float DEFAULT_MIN_ALPHA = 0.5f;
    public float minAlpha = DEFAULT_MIN_ALPHA;

    public FadePageTransformer(float minAlpha) {
        this(minAlpha, DefaultPageTransformer.INSTANCE);
    }

    public FadePageTransformer(ViewPager.PageTransformer transformer) {
        this(DEFAULT_MIN_ALPHA, transformer);
    }

    public FadePageTransformer(float minAlpha, ViewPager.PageTransformer transformer) {
        this.minAlpha = minAlpha;
        this.delegate = transformer;
    }

    /**
     * Keeps DEFAULT_MIN_ALPHA and the default delegate that the base field initialiser assigns.
     */
    public FadePageTransformer() {

    }
    @Override
    public void applyTransformation(View view, float position) {
        // Sets the same 0.999 horizontal scale as the default delegate, so the scale still applies
        // when a different or null delegate was passed in.
        float scale = 0.999f;
        view.setScaleX(scale);
        float alpha;

        if (position < -1f) {
            alpha = minAlpha;
            view.setAlpha(alpha);
        } else if (position <= 1f) {
            if (position < 0f) {
                // Rises from minAlpha at -1 to 1 at 0. With minAlpha 0.5 and position -0.5, this
                // gives 0.5 + 0.5 × 0.5 = 0.75.
                alpha = minAlpha + ((1 - minAlpha) * (position + 1f));
            } else {
                // Mirror of the branch above: with minAlpha 0.5, position 0 gives 1 and position 1
                // gives 0.5.
                alpha = minAlpha + ((1 - minAlpha) * (1f - position));
            }
            view.setAlpha(alpha);
        } else {
            alpha = minAlpha;
            view.setAlpha(alpha);
        }
    }
}

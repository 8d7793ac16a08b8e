/*
 * Zoom-out effect that implements the pager interface directly, so no delegate runs. The centred
 * page and the page to its left are shown unchanged. A page to the right fades, shrinks to
 * MIN_SCALE and is shifted back against its offset. Pages more than one width away are made fully
 * transparent.
 */
package app.transform.presets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * <b> Zoom out</b>
 * <p>See {@link ViewPager.PageTransformer}
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer{
    public static final float MIN_SCALE = 0.75f;
    @Override
    public void transformPage(View view, float position) {
        // 页面宽度
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);
            // Resets the translation and scale that the page picked up while it sat on the right,
            // which would otherwise stay on the view.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1 - position); // 透明度从1递减到0

            // position从0到1， pageTranslationX从0到-pageWidth
            float pageTranslationX = pageWidth * -position;
            view.setTranslationX(pageTranslationX); // x轴方向平移

            // 缩放比例从1递减到MIN_SCALE
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // 缩放
            view.setScaleX(scale);
            // At 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875 and alpha is 0.5.
            view.setScaleY(scale);

        } else { // (1,+Infinity]
            view.setAlpha(0);

        }
    }

}

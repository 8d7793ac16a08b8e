/*
 * Zoom and fade animations for a full-screen image view, each running for DURATION milliseconds.
 * playScaleIn and playScaleBack work out the same pivot, chosen so that scaling the view down to
 * scale puts the image over the rectangle given by ImageSize. playScaleIn grows from that
 * rectangle to full size, and playScaleBack shrinks back to it. animateBackgroundAlpha fades a
 * black background to opaque through AlphaColorUtil.
 */
package app.util.image;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import app.util.size.ImageSize;

import com.zennoria.myStudyroom.application.MyApplication;

/**
 * 图片缩放动画及背景透明度动画工具类
 */
public class AnimationUtil {

     public static final long DURATION = 300;

    /**
     * 根据图片位置设置X,Y中心点，播放缩放进入动画，并添加传入的动画监听器
     */
     public static void playScaleIn(final View view, final float scale, final ImageSize imageSize, Animator.AnimatorListener listener){
         int width = imageSize.getWidth();
         int height = imageSize.getHeight();
         int left = imageSize.getLeft();
         int top = imageSize.getTop();
         float screenRatio = ScreenUtil.getScreenRatio(MyApplication.getContext());

         float pivotX, pivotY;
         // Scaling about a pivot p moves a point x to p + (x - p) * scale, so the view's edge
         // lands on the target when p = target / (1 - scale). An image relatively wider than the
         // screen spans the full width, so pivotX uses left directly. The top is shifted by half
         // the vertical slack (outH - height) because the image sits centred vertically; the else
         // branch mirrors this for height.
         if (ImageScaleUtil.ratio(width, height) >= screenRatio) {
             float outH = ScreenUtil.getScreenHeight(MyApplication.getContext()) * scale;
             pivotX = (float) left / (1 - scale);
             pivotY = (top - (outH - height) / 2) / (1 - scale);
         } else {
             float outW = ScreenUtil.getScreenWidth(MyApplication.getContext()) * scale;
             pivotX = (left - (outW - width) / 2) / (1 - scale);
             pivotY = (float) top / (1 - scale);
         }

         view.setPivotX(pivotX);
         view.setPivotY(pivotY);

         // Both axes grow together from scale to 1, starting over the image rectangle.
         ObjectAnimator animator1=ObjectAnimator.ofFloat(view, View.SCALE_X, scale, 1f);
         ObjectAnimator animator2=ObjectAnimator.ofFloat(view, View.SCALE_Y, scale, 1f);
         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(animator1,animator2);
         animatorSet.setDuration(DURATION);
         animatorSet.start();
         animatorSet.addListener(listener);
     }

    /**
     * 中心点计算同上，从当前缩放比例缩放到 scale，并将平移复位
     */
    public static void playScaleBack(final View view, final float scale, final ImageSize imageSize, Animator.AnimatorListener listener){
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        int left = imageSize.getLeft();
        int top = imageSize.getTop();
        float screenRatio = ScreenUtil.getScreenRatio(MyApplication.getContext());


        float pivotX, pivotY;
        if (ImageScaleUtil.ratio(width, height) >= screenRatio) {
            float outH = ScreenUtil.getScreenHeight(MyApplication.getContext()) * scale;
            pivotX = (float) left / (1 - scale);
            pivotY = (top - (outH - height) / 2) / (1 - scale);
        } else {
            float outW = ScreenUtil.getScreenWidth(MyApplication.getContext()) * scale;
            pivotX = (left - (outW - width) / 2) / (1 - scale);
            pivotY = (float) top / (1 - scale);
        }

        view.setPivotX(pivotX);
        view.setPivotY(pivotY);

        // Scaling starts from whatever scale the view has now, not from 1.
        ObjectAnimator animator1=ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), scale);
        ObjectAnimator animator2=ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), scale);
        // The new pivot would shift the drawn view by (newPivot - oldPivot) * (1 - currentScale).
        // The start translation cancels that shift, taking the old pivot to be the screen centre,
        // so the view does not jump before its translation animates to 0.
        ObjectAnimator animator3=ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX()+(ScreenUtil.getScreenWidth(MyApplication.getContext())/2*(1-view.getScaleX())-(view.getPivotX())*(1-view.getScaleX())), 0);
        ObjectAnimator animator4=ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY()+(ScreenUtil.getScreenHeight(MyApplication.getContext())/2*(1-view.getScaleY())-(view.getPivotY())*(1-view.getScaleY())), 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1,animator2,animator3,animator4);
        animatorSet.setDuration(DURATION);
        animatorSet.start();
        animatorSet.addListener(listener);
    }

    /**
     * ValueAnimator背景透明度动画
     */
    public static void animateBackgroundAlpha(final View view, float alpha) {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(DURATION);
        // Runs from the given alpha up to fully opaque and sets a black background with that alpha
        // on each frame.
        animator.setFloatValues(alpha, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor(Color.parseColor(AlphaColorUtil.alphaToColorString((Float) animation.getAnimatedValue())));
            }
        });
        animator.start();
    }

}

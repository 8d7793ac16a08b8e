/*
 * Builds and plays a one-shot property animation for a gift image inside a RelativeLayout, then
 * removes the image from the layout when it finishes. playGiftAnimation puts animators from the
 * static factory methods into one AnimatorSet. All of them start together and are staggered only
 * by their start delays, so the effect lasts until the longest child ends at 1200 ms (a 400 ms
 * delay plus an 800 ms rise). Each factory returns a linear ObjectAnimator on one float property,
 * except the rotation factory, which holds a fixed angle.
 */
package app.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.LogUtils2;

import java.util.Random;

public class GiftAnimations {

    //抖动范围
    public static float[] value = new float[]{-35, -25, -15, 0, 15, 25, 35};

    public static void playGiftAnimation(final RelativeLayout container, final ImageView img) {
        //放大缩小效果
        AnimatorSet animatorSet = new AnimatorSet();
        Animation translateAnimation = new TranslateAnimation(1.0F, 0.0F, 1.0F, -300.0F);
        translateAnimation.setDuration(700L);
        // nextInt(value.length) can pick any entry of value, so the tilt comes from -35..35.
        int i = new Random().nextInt(value.length);
        String message = "i==" + i;
        // 缩放
        animatorSet.play(createPropertyAnimator(img, "scaleX", 2.0f, 0.9f, 100L, 0L))
                .with(createPropertyAnimator(img, "scaleY", 2.0f, 0.9f, 100L, 0L))
                .with(createRotationAnimator(img, 0L, 0L, value[i]))
                .with(createFadeAnimator(img, 0.0F, 1.0F, 100L, 0L))
                .with(createPropertyAnimator(img, "scaleX", 0.9f, 1f, 50L, 150L))
                .with(createPropertyAnimator(img, "scaleY", 0.9f, 1f, 50L, 150L))
                .with(createTranslateYAnimator(img, 0f, -300f, 800L, 400L))
                .with(createFadeAnimator(img, 1.0F, 0.0F, 300L, 400L))
                .with(createPropertyAnimator(img, "scaleX", 1f, 3f, 700L, 400L))
                .with(createPropertyAnimator(img, "scaleY", 1f, 3f, 700L, 400L));
        animatorSet.start();

        // The listener is added after start and still fires, because the set ends only when its
        // last child finishes at 1200 ms. removeViewInLayout then detaches the image without
        // requesting a new layout pass.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                container.removeViewInLayout(img);
                LogUtils2.log("anim onAnimationEnd");
            }
        });
    }

    /**
     * Each factory sets a linear interpolator, a start delay and a duration on a new
     * ObjectAnimator and returns it unstarted. The Float and Long arguments are unboxed, so
     * passing null throws.
     */
    public static ObjectAnimator createTranslateXAnimator(View target, Float start, Float end, Long time, Long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start,
                end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(time);
        return animator;
    }

    public static ObjectAnimator createTranslateYAnimator(View target, Float start, Float end, Long time, Long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", start,
                end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(time);
        return animator;
    }

    public static ObjectAnimator createPropertyAnimator(View target, String propertyName, Float start, Float end, Long time, Long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, start,
                end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(time);
        return animator;
    }

    /**
     * The four values are spread evenly over the duration. With a time of 900 ms, the view passes
     * start, mid1, mid2 and end at 0, 300, 600 and 900 ms. The int values are widened to float.
     */
    public static ObjectAnimator createTranslateYKeyframes(View target, int start, Float mid1, int mid2, Float end, Long time, Long startDelay) {
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(target, "translationY", start, mid1, mid2, end);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setStartDelay(startDelay);
        translateAnimator.setDuration(time);
        return translateAnimator;
    }

    public static ObjectAnimator createFadeAnimator(View target, Float start, Float end, Long time, Long startDelay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", start,
                end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(startDelay);
        anim.setDuration(time);
        return anim;
    }

    /**
     * The start and end angles are the same, and the interpolator always returns 0, so rotation
     * stays at angle for any duration. The view is tilted once when the animator starts and does
     * not turn.
     */
    public static ObjectAnimator createRotationAnimator(View target, Long duration, Long startDelay, Float angle) {
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(target, "rotation", angle, angle);
        rotateAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return 0;
            }
        });
        rotateAnimator.setStartDelay(startDelay);
        rotateAnimator.setDuration(duration);
        return rotateAnimator;
    }

}

/*
 * Wraps an Activity to choose pairs of enter and exit animation resources for
 * overridePendingTransition, which takes effect when called right after startActivity or finish.
 * It also animates single views. slideViewHorizontally and slideViewVertically run a
 * TranslateAnimation and, when it ends, really move the view and write its new position into its
 * LinearLayout margins. animateIntProperty drives a view's width or height through ViewSizeHolder
 * with an ObjectAnimator. The no-argument constructor leaves activity null, so only the view
 * methods work then.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zennoria.myStudyroom.R;

public class AnimationHelper {


	/**
	 * Wrapper from the latest animateIntProperty call; each call replaces it.
	 */
	public ViewSizeHolder viewWrapper;
	/**
	 * Animation from the latest slide call; each call replaces it.
	 */
	public TranslateAnimation translateAnim;
	
	
	
	public Activity activity = null;
	
	public AnimationHelper(Activity activity) {
		this.activity = activity;
	}
	
	public void playAnimEnter(){
		activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
	}
	
	public void playBackEnter() {
		activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
	}
	
	public void playZoomEnter1() {
		activity.overridePendingTransition(R.anim.zoom_enter1, R.anim.zoom_exit1);
	}
	
	public void playSlideTopToBottom() {
		activity.overridePendingTransition(R.anim.slide_top_to_bottom, R.anim.slide_bottom_to_top);
	}
	
	public void playSlideUpIn() {
		activity.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
	}
	
	public void playPushDownOut() {
		activity.overridePendingTransition(R.anim.push_down_out, R.anim.push_down_in);
	}
	
	public void playScaleAlpha() {
		//放大消失
		activity.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
	}
	
	public void playPushUpIn() {
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
	
	public void playPushLeftIn() {
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public void playFromLeftToUp() {
		activity.overridePendingTransition(R.anim.anim_fromleft_toup6, R.anim.anim_down_toright6);
	}
	
	public void playShake() {
		activity.overridePendingTransition(R.anim.shake, R.anim.my_alpha_action);
	}
	
	public void playHyperspace() {
		activity.overridePendingTransition(R.anim.hyperspace_in, R.anim.hyperspace_out);
	}
	
	public void playScaleRotate() {
		activity.overridePendingTransition(R.anim.scale_rotate, R.anim.my_alpha_action);
	}
	
	public void playSlideLeft() {
		activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
	}
	
	public void playSlideRight() {
		activity.overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
	}
	
	
	public void playZoomEnter() {
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	
	public void playScaleTranslate() {
		activity.overridePendingTransition(R.anim.scale_translate, R.anim.my_alpha_action);
	}
	
	public void playPushRightOut() {
		activity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
	}
	
	public void playFromRightToUp() {
		activity.overridePendingTransition(R.anim.anim_fromright_toup6, R.anim.anim_down_toleft6);
	}
	
	

	/**
	 * A TranslateAnimation moves only the drawing, not the layout position, so the listener makes
	 * the move real at the end. It starts after a 100 ms delay, runs 500 ms, and overshoots the
	 * target before settling.
	 */
	public void slideViewHorizontally(final float from, final float to,
			final View view) {
		translateAnim = new TranslateAnimation(from, to, 0, 0);
		translateAnim.setInterpolator(new OvershootInterpolator());
		translateAnim.setDuration(500);
		translateAnim.setStartOffset(100);
		translateAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The new left edge is computed before anything moves. For example, left 20, from
				// 0 and to 150 give 170, which becomes the left margin. The float distance is cast
				// to int, so fractions are dropped.
				int clearLeft = view.getLeft() + (int) (to - from);
				// The finished animation is removed before the view is shifted by the same
				// distance.
				view.clearAnimation();

				view.offsetLeftAndRight((int) (to - from));

				// The cast needs the view's parent to be a LinearLayout; other LayoutParams types
				// throw ClassCastException. setMargins replaces all four margins, so top, right
				// and bottom become 0.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
						.getLayoutParams();
				layoutParams.setMargins(clearLeft, 0, 0, 0);
				view.setLayoutParams(layoutParams);
			}
		});
		view.startAnimation(translateAnim);
	}

	/**
	 * Same scheme on the vertical axis: 600 ms after a 100 ms delay, with the default
	 * interpolator.
	 */
	public void slideViewVertically(final float from, final float to,
			final View view) {
		translateAnim = new TranslateAnimation(0, 0, from, to);
		translateAnim.setDuration(600);
		translateAnim.setStartOffset(100);
		translateAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				String TOP = "----TOP" + view.getTop();
				String height = "----height" + view.getMeasuredHeight();
				// For example, top 40, from 0 and to -40 give a top margin of 0.
				int clearHeight = view.getTop() + (int) (to - from);
				String clearheight = "----height" + clearHeight;
				view.clearAnimation();
				view.offsetTopAndBottom((int) (to - from));

				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
						.getLayoutParams();
				// Left, right and bottom margins are reset to 0.
				layoutParams.setMargins(0, clearHeight, 0, 0);
				view.setLayoutParams(layoutParams);
			}
		});
		view.startAnimation(translateAnim);
	}

	public AnimationHelper() {
	}

	/**
	 * property names a getter and setter pair on ViewSizeHolder, such as "width" or "height". With
	 * one value, ObjectAnimator reads the start value through the getter, then calls the setter
	 * each frame for 200 ms.
	 */
	public void animateIntProperty(final View view, String property, int value) {
		viewWrapper = new ViewSizeHolder(view);
		ObjectAnimator.ofInt(viewWrapper, property, value).setDuration(200)
				.start();
	}

	/**
	 * Exposes the layout-params width and height as properties ObjectAnimator can drive. Each
	 * setter calls requestLayout so the new size gets laid out. The getters return the raw layout
	 * value, which may be the MATCH_PARENT or WRAP_CONTENT constant rather than pixels.
	 */
	public static class ViewSizeHolder {
		public View view;

		public ViewSizeHolder(View view) {
			this.view = view;
		}

		public int getHeight() {
			return view.getLayoutParams().height;
		}

		public int getWidth() {
			return view.getLayoutParams().width;
		}

		public void setHeight(int height) {
			view.getLayoutParams().height = height;
			view.requestLayout();
		}

		public void setWidth(int width) {
			view.getLayoutParams().width = width;
			view.requestLayout();
		}
	}
}

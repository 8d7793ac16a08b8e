/*
 * Sizes a ViewPager to the natural height of its first child, measured with unrestricted height,
 * caches the first non-zero height and forces every later pass to that exact height; with no
 * children the height is zero.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

	public int cachedHeight = 0;

	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 通过重写的方式设置自适应高度
	// 多次调用时只进行一次高度计算，因此第一个Item的高度不能低于其它Item
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View view = getChildAt(0);
		if (view == null) {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
			return;
		}
		view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		if (cachedHeight == 0) {
			cachedHeight = view.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cachedHeight, MeasureSpec.EXACTLY));
	}
}

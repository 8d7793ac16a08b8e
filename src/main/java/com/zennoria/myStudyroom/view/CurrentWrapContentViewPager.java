/*
 * ViewPager whose height follows the page at the current position instead of a fixed or tallest
 * size. Pages are registered with addPageView under their position. onMeasure measures the
 * registered page for currentPosition with unlimited height and forces that height on the pager,
 * and setCurrentPosition copies the last measured height into the layout params. When
 * scrollEnabled is false, paging is blocked while children still receive touches.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CurrentWrapContentViewPager extends ViewPager {

    public int currentPosition;

    public int currentHeight = 0;

    /**
     * Both lookups compare the map's size with a position, so pages are treated as keyed 0 to
     * size-1.
     */
    public HashMap<Integer, View> pageViews = new LinkedHashMap<>();

     public boolean scrollEnabled = true;

    public CurrentWrapContentViewPager(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 向page序列里添加pagerView，然后在 setCurrentPosition 里替换高度
     */
    public void addPageView(View view, int position) {
        this.pageViews.put(position, view);
    }

    /**
     * set current page position and apply the measured height of that page
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        if (pageViews.size() > position) {
            // The cast requires LinearLayout params from the parent; the height applied is the one
            // from the latest onMeasure, which may still be the previous page's.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, currentHeight);
            } else {
                params.height = this.currentHeight;
            }
            setLayoutParams(params);
        }
    }


    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no page registered for the position, the previous currentHeight is kept (0 at
        // first).
        if (this.pageViews.size() > currentPosition) {
            View v = pageViews.get(currentPosition);
            v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    0, MeasureSpec.UNSPECIFIED));
            currentHeight = v.getMeasuredHeight();
        }
        super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        currentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(
            MotionEvent ev) {

        // 当不可滚动时，直接消费点击事件
        if (!scrollEnabled) {
            // The pager consumes the gesture itself, so no page swipe starts.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 当不可滚动时，不拦截事件，交给子View处理
        if (!scrollEnabled) {
            // Not intercepting leaves taps and scrolls to the page's children.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置是否可以滑动
     */
    public void setScrollble(boolean scroll) {
        scrollEnabled = scroll;

    }

}

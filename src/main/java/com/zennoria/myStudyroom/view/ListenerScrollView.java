/*
 * ScrollView that reports every scroll change to one ScrollChangeListener and adds bottom and top
 * callbacks. They are decided by comparing the scroll offset plus the view height with the height
 * of the first child. That child is taken after inflation, or on the first scroll change if it was
 * still missing. Returning 0 from computeScrollDeltaToGetChildRectOnScreen stops ScrollView from
 * scrolling on its own to bring a focused child into view.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可用于监听滑动状态的 scrollview
 */

public class ListenerScrollView extends ScrollView {


    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View contentView;

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    //这里我们获取contentView，就是在scrollView中添加的那个view
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // onReachBottom fires when height + t is at least the content height: an 800-px view over
        // 2000 px of content reaches it at t = 1200. onReachTop fires at t = 0, or when that sum
        // is strictly larger than the content height. Content shorter than the view can therefore
        // trigger both calls on one change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollPositionChanged(this, l, t, oldl, oldt);
        }

        //t为scrollView向上滚动的距离
        //当scrollView的高度+滚动距离不小于contentView的高度时，已滚动到底部
        if ((getHeight() + t) >= contentView.getHeight()) {
            if (scrollChangeListener != null) {
                scrollChangeListener.onReachBottom();
            }
        }

        //当已经滚动到顶部，或contentView的高度小于scrollView的高度+滚动距离时，回调onReachTop();
        if ((t == 0) ||
                (((t + getHeight()) > contentView.getHeight()) && (scrollChangeListener != null))) {
            if (scrollChangeListener != null) {
                scrollChangeListener.onReachTop();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    //监听总接口
    public interface ScrollChangeListener {
        /**
         * 回调监听函数
         *
         * @param scrollView ScrollView
         * @param x          x轴位置
         * @param y          y轴位置
         * @param oldx       旧的x轴位置
         * @param oldy       旧的y轴位置
         */
        public void onScrollPositionChanged(ListenerScrollView scrollView, int x, int y, int oldx, int oldy);

        /**
         * 滚动到底部回调接口
         */
        public void onReachBottom();


        /**
         * 顶部回调接口
         */
        public void onReachTop();
    }

    public ScrollChangeListener scrollChangeListener;

    /**
     * Holds one listener only; a new one replaces the last.
     */
    public void setOnScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

}

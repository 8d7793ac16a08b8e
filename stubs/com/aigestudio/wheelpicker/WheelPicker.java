/*
 * Stand-in for AigeStudio's WheelPicker (not served by any registry here): a vertical wheel of
 * text items. It draws the selected item in the middle with its neighbours above and below; a
 * vertical drag turns the wheel, and on letting go it snaps to the nearest item and reports it to
 * the OnItemSelectedListener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /** Items drawn at once: the selected one and three on each side. */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private List mData = new ArrayList();
    private int mSelected;
    /** Pixels the wheel is turned away from the selected item while dragging (down = positive). */
    private float mScrollOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private OnItemSelectedListener mListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size is fixed at 18sp and the attributes are ignored, unlike the library's
        // WheelPicker, which reads item text size and colours from its XML attributes.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (textSize * 2);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        mData = data != null ? data : new ArrayList();
        if (mSelected > mData.size() - 1) {
            mSelected = Math.max(0, mData.size() - 1);
        }
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : mData) {
            widest = Math.max(widest, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2f;
        int shift = Math.round(mScrollOffset / mItemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = mSelected - shift - half; i <= mSelected - shift + half; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            float y = centerY + (i - mSelected) * mItemHeight + mScrollOffset;
            float distance = Math.abs(y - centerY) / mItemHeight;
            mPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    float max = mSelected * mItemHeight;
                    float min = -(mData.size() - 1 - mSelected) * mItemHeight;
                    mScrollOffset = Math.max(min, Math.min(max, mScrollOffset + event.getY() - mLastY));
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel snaps straight to the nearest item with no fling, unlike
                // the library's WheelPicker, which keeps turning with the release velocity before
                // settling.
                if (mDragging) {
                    mDragging = false;
                    int position = mSelected - Math.round(mScrollOffset / mItemHeight);
                    mSelected = Math.max(0, Math.min(mData.size() - 1, position));
                    mScrollOffset = 0;
                    invalidate();
                    if (mListener != null) {
                        mListener.onItemSelected(this, mData.get(mSelected), mSelected);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

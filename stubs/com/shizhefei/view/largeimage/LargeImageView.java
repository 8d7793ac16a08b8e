/*
 * Stand-in for LuckyJayce's LargeImageView (not served by any registry here): shows a bitmap
 * scaled to the view's width; an image taller than the view is scrolled with a vertical drag,
 * a shorter one is centred. A tap without dragging still reaches the OnClickListener.
 */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class LargeImageView extends View {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int mTouchSlop;
    private Bitmap mBitmap;
    /** Pixels of the scaled image scrolled off the top. */
    private float mScrollY;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mScrollY = 0;
        invalidate();
    }

    private float scale() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return mBitmap == null || mBitmap.getWidth() == 0 ? 1f : (float) width / mBitmap.getWidth();
    }

    private float maxScroll() {
        if (mBitmap == null) {
            return 0;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, mBitmap.getHeight() * scale() - height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        // Draws the whole bitmap in one pass, scaled to the view's width, rather than decoding
        // only the visible tiles as the library does.
        float scale = scale();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float imageHeight = mBitmap.getHeight() * scale;
        float top = imageHeight < viewHeight ? (viewHeight - imageHeight) / 2f : -mScrollY;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop() + top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles only vertical drags; the library also zooms with a pinch or a double tap and
        // keeps flinging after release, which this stub never does.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    // a drag is no tap: end the click tracking of View
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    mScrollY = Math.max(0, Math.min(maxScroll(), mScrollY - (event.getY() - mLastY)));
                    mLastY = event.getY();
                    invalidate();
                    return true;
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}

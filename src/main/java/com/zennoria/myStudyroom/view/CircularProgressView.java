/*
 * A custom View that draws a grey-style background ring and, over it, a rounded-cap arc starting
 * at the top and sweeping clockwise in proportion to progress / mFullProgress. Both strokes are
 * 8dp wide. Every setter calls invalidate, so a change is redrawn on the next frame.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring that fills clockwise from the top: progress out of mFullProgress. Colors are given as
 * color resource ids.
 */
public class CircularProgressView extends View {

    public Paint backPaint;
    public Paint progPaint;
    public RectF rect = new RectF();
    public float mFullProgress = 100f;
    public float progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8dp converted to pixels. For example, at density 3 it is 24px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        // The default colours apply until setBackColor or setProgColor is called.
        backPaint.setColor(0xFFF6F7F9);
        progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setStrokeWidth(stroke);
        progPaint.setColor(0xFFF87199);
    }

    /**
     * The argument is a colour resource id resolved through ContextCompat, not a colour value.
     */
    public void setBackColor(int colorRes) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setProgColor(int colorRes) {
        progPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setmFullProgress(float fullProgress) {
        mFullProgress = fullProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is inset by half the background stroke width so the ring stays inside the
        // padded bounds.
        float half = backPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // This check skips the division when the full value is 0 or negative.
        if (mFullProgress > 0) {
            // Progress is capped at the full value. For example, 30 of 120 sweeps 90 degrees, and
            // 150 of 100 sweeps the full 360.
            float sweep = 360f * Math.min(progress, mFullProgress) / mFullProgress;
            canvas.drawArc(rect, -90, sweep, false, progPaint);
        }
    }
}

/*
 * Outlines its text by drawing it twice in each onDraw: first as a stroke in strokeColor at
 * strokeWidth pixels, then filled in the real text color on top. setStroke changes both values and
 * redraws.
 */
package com.zennoria.myStudyroom.view.giftview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 礼物连击数字：文字带描边
 */
public class MagicTextView extends AppCompatTextView {

    private int strokeColor = Color.WHITE;
    private float strokeWidth = 4f;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The stroke pass borrows the text color, so the original is saved first and restored
        // before the fill pass; without that the fill would come out in the stroke color.
        setTextColor(strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        setTextColor(textColor);
        super.onDraw(canvas);
    }
}

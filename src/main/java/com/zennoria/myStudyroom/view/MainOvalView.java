/*
 * View whose three-argument constructor prepares an anti-aliased white Paint with a small black
 * shadow; the one- and two-argument constructors leave paint null. Drawing defers to View, so
 * nothing is painted with it.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class MainOvalView extends View {

    public Paint paint;

    public MainOvalView(Context context) {
        super(context);
    }

    public MainOvalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainOvalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Shadow radius 1 px, offset 2 px right and 2 px up.
        paint.setShadowLayer(1f, 2f, -2f, Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

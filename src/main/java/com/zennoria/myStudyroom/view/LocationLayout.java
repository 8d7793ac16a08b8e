/*
 * RelativeLayout that expects a TextView as child 0 and an indicator view as child 1. After each
 * layout it sets the indicator's width to the text's drawn bounds and applies the selected or
 * normal colour and indicator visibility. setSelect stores the flag and applies it at once when a
 * layout has already found the children; otherwise onLayout applies it later.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zennoria.myStudyroom.R;

public class LocationLayout extends RelativeLayout {

    /**
     * 文字
     */
    public TextView textView;

    /**
     * 指示器, 显示的颜色
     */
    public View indicatorView;

    public boolean selected = false;


    public LocationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Paint.getTextBounds gives the tight glyph bounds, so the indicator matches the drawn
        // text without the TextView's padding. Setting new layout params here requests another
        // layout.
        super.onLayout(changed, l, t, r, b);
        //布局之后，设置指示器的宽
        //获取TextView的宽度
        textView = (TextView) getChildAt(0);
        Paint paint = textView.getPaint();
        String text = (String) textView.getText();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        //设置指示器的宽度
        indicatorView = getChildAt(1);
        LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();
        params.width = rect.right - rect.left;
        indicatorView.setLayoutParams(params);

        if (selected) {
            textView.setTextColor(getResources().getColor(R.color.locationDialogSelect));
            indicatorView.setVisibility(VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.locationDialognirmal));
            indicatorView.setVisibility(INVISIBLE);
        }
    }

    //设置选中
    public void setSelect(boolean select) {
        // The flag is stored before the null check, so onLayout still applies a choice made before
        // the first layout.
        this.selected = select;
        if (textView == null)
            return;
        if (select) {
            textView.setTextColor(getResources().getColor(R.color.locationDialogSelect));
            indicatorView.setVisibility(VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.locationDialognirmal));
            indicatorView.setVisibility(INVISIBLE);
        }
    }
}

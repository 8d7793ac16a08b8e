package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zennoria.myStudyroom.R;

/**
 * Description : 换成自定义布局
 */
public class Bubble extends RelativeLayout {

    public Bubble(Context context) {
        this(context,null);
    }

    public Bubble(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public Bubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // Only this constructor inflates layout_bubble into this view as its children; the other
        // two constructors delegate to it.
        inflate(context, R.layout.layout_bubble,this);
    }


}

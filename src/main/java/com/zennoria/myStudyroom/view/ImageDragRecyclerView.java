/*
 * Abstract RecyclerView base whose subclasses must supply, through getDragImageView, the ImageView
 * that belongs to an adapter position. Touch dispatch hands every event on to RecyclerView as it
 * came.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 图片拖拽的recyclerView
 */
public abstract class ImageDragRecyclerView extends RecyclerView {


    public ImageDragRecyclerView(Context context) {
        super(context);
    }

    public ImageDragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageDragRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Subclasses return the ImageView for the given adapter position.
     */
    public abstract ImageView getDragImageView(int position);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Draggable overlay view. The constructor inflates the floating layout, records its declared size
 * into static fields, and makes the close icon hide the window through FloatWindowController. On
 * ACTION_DOWN, touch handling records where the finger landed inside the view. On each ACTION_MOVE
 * it turns the finger's screen position into new window coordinates and pushes them to the
 * WindowManager. The layout params must be handed in through setParams before the first drag,
 * because updatePosition writes into that object. Screen y values have the status bar height
 * subtracted; that height is read once and cached in a static field.
 */
package com.zennoria.myStudyroom.floatWindowManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.floating.FloatWindowController;

import com.zennoria.myStudyroom.R;

import java.lang.reflect.Field;

public class FloatWindow extends LinearLayout {


    public float touchOffsetX;                  //手指放在悬浮球上时相对悬浮球的横坐标
    public float touchOffsetY;                  //手指放在悬浮球上时相对悬浮球的纵坐标
    public float downRawX;                        //手指放在悬浮球上时相对屏幕的横坐标
    public float downRawY;                      //手指放在悬浮球上时相对屏幕的纵坐标

    /**
     * These are static, so every new instance overwrites them with the inflated layout's declared
     * width and height; these are layout param values and can be negative constants such as
     * MATCH_PARENT instead of pixels.
     */
    public static int windowWidth;                    //小悬浮切换球的宽度
    public static int windowHeight;                   //小悬浮切换球的高度
    /**
     * Shared across instances; zero means not read yet, so a failed lookup is tried again on the
     * next call.
     */
    public static int statusBarHeight;                //状态栏的高度
    public WindowManager windowManager;         //windowManager用于控制悬浮球在屏幕上布局和位置
    public WindowManager.LayoutParams layoutParams;  //悬浮球的参数
    public ImageView closeNotifyIcon;
    public TextView percentText;
    public TextView titleText;

    public float currentRawX;
    public float currentRawY;

    @SuppressLint("SetTextI18n")
    public FloatWindow(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);     //窗口控制器，负责界面的添加/移除
        LayoutInflater.from(context).inflate(R.layout.layout_float_window, this);   //悬浮球的布局
        View view = findViewById(R.id.small_window_layout);         //布局控件的view
        windowWidth = view.getLayoutParams().width;                //布局控件的宽度
        windowHeight = view.getLayoutParams().height;               //布局控件的高度
        percentText = findViewById(R.id.percent);
        percentText.setText("IM消息");

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatWindowController.hide(context);
            }
        };
        closeNotifyIcon =  findViewById(R.id.iv_close_notify);
        closeNotifyIcon.setOnClickListener(listener);

    }

    /**
     * 悬浮球根据当前手指坐标移动位置
     */
    private void updatePosition() {
        // Subtracting the touch offset keeps the same point of the view under the finger: a finger
        // at (300, 500) with offset (20, 30) puts the window origin at (280, 470).
        layoutParams.x = (int) (currentRawX - touchOffsetX);
        layoutParams.y = (int) (currentRawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }




    /**
     * 用于获取状态栏的高度
     *
     * @return 返回状态栏高度的像素值
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                //通过反射，获取资源类型并得到恰当的状态栏高度像素值
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                //getDimensionPixelSize返回特定维度的像素值大小
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                // On failure the height stays 0, so y positions get no status bar correction until
                // a later call succeeds.
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {    //getAction获取事件动作的类型
            case MotionEvent.ACTION_DOWN:   //手指放在悬浮球的位置
                touchOffsetX = event.getX(); //相对悬浮球左上角的横坐标
                touchOffsetY = event.getY(); //相对悬浮球左上角的纵坐标
                downRawX = event.getRawX(); //相对屏幕最左边的横坐标
                downRawY = event.getRawY() - getStatusBarHeight();   //相对屏幕最上边的纵坐标，减去状态栏
                currentRawX = event.getRawX();
                currentRawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE://手指拖动悬浮球过程中的事件
                currentRawX = event.getRawX();
                currentRawY = event.getRawY() - getStatusBarHeight();
                updatePosition(); //根据当前手指坐标移动悬浮球
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view;
        // ACTION_UP and other actions are consumed with no effect.
        return true;
    }

    /**
     * Keeps the reference, not a copy, so updatePosition changes the caller's object's x and y on
     * every move.
     */
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }


}

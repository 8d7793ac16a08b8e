/*
 * A reusable chat input bar that inflates R.layout.im_layout_input into itself, looks up its child
 * views, then hands them to initListeners, which subclasses implement to attach behaviour. Every
 * constructor runs the same setup, and setup requires the view's context to be a FragmentActivity,
 * which is then kept in activity.
 */
package com.zennoria.myStudyroom.im.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zennoria.myStudyroom.R;

public abstract  class AbsInputLayout extends LinearLayout{
    /**
     * 输入框
     */
    public EditText inputEditText;
    /**
     * 表情图标
     */
    public ImageView faceIcon;
    /**
     * 举报
     */
    public ImageView reportIcon;
    /**
     * 分享
     */
    public ImageView shareIcon;

    /**
     * 发送
     */
    public LinearLayout  sendLayout;
    /**
     * 消息发送按钮
     */
    public Button sendButton;

    /**
     * 更多面板布局
     */
    public View moreGroupsView;



    /**
     * 宿主Activity
     */
    public FragmentActivity activity = null;

    public AbsInputLayout(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        // The context is cast to FragmentActivity, so creating this view with any other context
        // throws ClassCastException. The cast result is stored in activity in the same step, so
        // activity is set before any child lookup.
        LinearLayout.inflate(activity = (FragmentActivity) getContext(), R.layout.im_layout_input, this);
        inputEditText = findViewById(R.id.et_message);
        faceIcon = findViewById(R.id.im_iv_face);
        reportIcon =  findViewById(R.id.im_iv_report);
        shareIcon = findViewById(R.id.im_iv_share);
        sendLayout = findViewById(R.id.ll_send_message);
        sendButton = findViewById(R.id.im_send_btn);
        moreGroupsView = findViewById(R.id.more_groups);
        // This runs inside the base constructor, before a subclass's own constructor body and
        // field initializers run. The child views above are already assigned by this point.
        initListeners();
    }



    /**
     * 初始化监听
     */
    public abstract void initListeners();

    public AbsInputLayout(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AbsInputLayout(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initViews();
    }
}

/*
 * A custom row of chat-room controls that inflates its child buttons, hides some of them according
 * to the static SessionManager.callState, and swaps icons when the mic, all-mic or barrage toggles
 * change. Each clickable child is routed through onClick to one listener stored by the overridden
 * setOnClickListener. A Handler re-posts a message every second to rewrite selfTimeText with the
 * time elapsed since construction. That tick starts in initViews and stops in
 * onDetachedFromWindow. The context passed in must be a FragmentActivity, because initViews casts
 * it.
 */
package com.zennoria.myStudyroom.im.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zennoria.myStudyroom.R;

import app.live.SessionManager;
import app.util.LogUtils2;
import app.util.TimeUtils;

public class InputNewLayout extends LinearLayout implements View.OnClickListener {

    private ImageView messageButton;
    private ImageView wheatAllButton;//连麦
    private ImageView selfWheatButton;//打开麦克风
    private ImageView barrageButton;//弹幕
    public ImageView heartButton;//红心
    private ImageView screenButton;//屏幕
    private LinearLayout selfTimeLayout;
    private TextView selfTimeText;
    private TextView applyJoinText;

    private OnClickListener onClickListener;
    private FragmentActivity activity = null;

    public InputNewLayout(Context context) {
        super(context);
        initViews();
    }

    // hides the controls that do not apply to the current call state
    public void updateVisibility(){
        // State 1 hides heart, apply-join and the timer. State 2 hides heart, all-mic and
        // apply-join, but keeps the own-mic button, screen and timer. Any other value hides both
        // mic buttons and the screen button. Only GONE is ever set here, so a view hidden by an
        // earlier call stays hidden after a later call with a different state.
        switch (SessionManager.callState){
            default:
                wheatAllButton.setVisibility(View.GONE);
                selfWheatButton.setVisibility(View.GONE);
                screenButton.setVisibility(View.GONE);
                break;
            case 2:
                heartButton.setVisibility(View.GONE);
                wheatAllButton.setVisibility(View.GONE);
                applyJoinText.setVisibility(View.GONE);
                break;
            case 1:
                heartButton.setVisibility(View.GONE);
                applyJoinText.setVisibility(View.GONE);
                selfTimeLayout.setVisibility(View.GONE);
                break;
        }
    }

    public InputNewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public InputNewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    private void initViews() {

        // Stored in whole seconds (milliseconds divided by 1000); getCreateTime returns it, and
        // each tick passes it to TimeUtils.getElapsedHms.
        createTime = System.currentTimeMillis()/1000;
        // Queued before the views are looked up. The message runs on the handler's looper only
        // after this method returns, so selfTimeText is assigned before the first tick reads it.
        handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME,TIME_INTERVAL_MS);
        // Throws ClassCastException if the layout is built with any context that is not a
        // FragmentActivity.
        activity = (FragmentActivity) getContext();
        LinearLayout.inflate(activity, R.layout.im_layout_input_new, this);

        messageButton = (ImageView) findViewById(R.id.iv_im_message);
        messageButton.setOnClickListener(this::onClick);
        wheatAllButton = (ImageView)findViewById(R.id.iv_im_wheat_all);
        wheatAllButton.setOnClickListener(this::onClick);
        selfWheatButton = (ImageView)findViewById(R.id.iv_im_wheat);
        selfWheatButton.setOnClickListener(this::onClick);
        barrageButton = (ImageView)findViewById(R.id.iv_im_barrage);
        barrageButton.setOnClickListener(this::onClick);
        heartButton = (ImageView)findViewById(R.id.iv_im_heart);
        heartButton.setOnClickListener(this::onClick);
        screenButton = (ImageView)findViewById(R.id.iv_im_screen);
        screenButton.setOnClickListener(this::onClick);
        selfTimeLayout = (LinearLayout)findViewById(R.id.ll_im_self_time);
        selfTimeText = (TextView)findViewById(R.id.tv_im_self_time);
        selfTimeText.setOnClickListener(this::onClick);
        applyJoinText = (TextView) findViewById(R.id.tv_im_apply_join);
        applyJoinText.setOnClickListener(this::onClick);

        // Applied once at construction from whatever callState holds at that moment; later state
        // changes need another explicit call.
        updateVisibility();

    }

    /**
     * true shows the _off drawable and false the plain one, while setBarrage maps true to the _on
     * drawable.
     */
    public void setSelfWheat(boolean isOn) {
        if (isOn){
            selfWheatButton.setImageResource(R.drawable.icon_im_wheat_off);
        }else {
            selfWheatButton.setImageResource(R.drawable.icon_im_wheat);
        }
    }

    public void setAllWheat(boolean isOn){
        if (isOn){
            wheatAllButton.setImageResource(R.drawable.icon_im_wheat_all_off);
        }else {
            wheatAllButton.setImageResource(R.drawable.icon_im_wheat_all);
        }
    }

    public void setBarrage(boolean isOn) {
        if (isOn) {
            barrageButton.setImageResource(R.drawable.icon_im_barrage_on);
        } else {
            barrageButton.setImageResource(R.drawable.icon_im_barrage_off);
        }
    }

    /**
     * The listener is only stored and super is not called, so taps on the layout's own background
     * are not delivered; only child taps reach it via onClick.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setCreateTime(long createTime) {
    }

    public long getCreateTime() {
        return createTime;
    }

    public static final int MSG_UPDATE_TIME = 1;
    public static final long TIME_INTERVAL_MS = 1*1000;

    /**
     * Package-private; set only in initViews.
     */
    long createTime;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, which is
     * also the thread allowed to touch selfTimeText.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_TIME){

                // Re-queued before the text update, so the one-second chain keeps running until
                // its pending message is removed.
                handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME,TIME_INTERVAL_MS);

                selfTimeText.setText( TimeUtils.getElapsedHms(createTime));
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils2.log("InputNewLayout ====> onDetachedFromWindow");
        // Clearing the pending message ends the chain. Re-attaching the view does not restart it,
        // because only initViews queues the first message.
        handler.removeMessages(MSG_UPDATE_TIME);
    }

    @Override
    public void onClick(View v) {
        // The field is read into a local once. The view v tells the listener which child was
        // tapped, for example by its id.
        OnClickListener listener = onClickListener;
        if (null != listener) {
            listener.onClick(v);
        }
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

}

/*
 * Wires TemerVerticalActivity's bound fields and click handling in the form ButterKnife.bind looks
 * up by the activity's class name plus "_ViewBinding". The constructor finds each required view by
 * id under the given root, casts it and stores it in the activity's public field. The six
 * clickable views all forward to onViewClicked through debouncing listeners and are also kept
 * here, so unbind can detach their listeners and null every field.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.CircularProgressView;

public class TemerVerticalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses its null state to reject a second
     * call.
     */
    public TemerVerticalActivity activity;
    /**
     * Kept only so unbind can remove the listeners later.
     */
    public View ivRotateView;
    public View llTimerSettingView;
    public View tvStartSignOutView;
    public View tvStartSuspendView;
    public View timerBackView;
    public View selectBgView;

    @UiThread
    public TemerVerticalActivity_ViewBinding(TemerVerticalActivity activity) {
        // The decor view is used as the root, so every id is searched in the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TemerVerticalActivity_ViewBinding(final TemerVerticalActivity activity, View source) {
        this.activity = activity;

        // A missing id or a view of the wrong type throws at once, and the quoted description
        // names the field in that error.
        activity.ivCreatePlan = Utils.findRequiredViewAsType(source, R.id.iv_create_plan, "field 'ivCreatePlan'", ImageView.class);
        activity.tvCreatePlan = Utils.findRequiredViewAsType(source, R.id.tv_create_plan, "field 'tvCreatePlan'", TextView.class);
        activity.llCreatePlan = Utils.findRequiredViewAsType(source, R.id.ll_create_plan, "field 'llCreatePlan'", LinearLayout.class);
        activity.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", CircularProgressView.class);

        // The view is fetched first and cast afterwards because the same object gets both a field
        // and a click listener.
        View ivRotate = Utils.findRequiredView(source, R.id.iv_rotate, "field 'ivRotate' and method 'onViewClicked'");
        activity.ivRotate = Utils.castView(ivRotate, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
        ivRotateView = ivRotate;
        // The listener closes over the final activity parameter, which is why unbind has to clear
        // it. The debouncing base class drops clicks that come in quick succession.
        ivRotate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        activity.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        activity.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_text, "field 'tvTimerText'", TextView.class);
        activity.ivTimerSetting = Utils.findRequiredViewAsType(source, R.id.iv_timer_setting, "field 'ivTimerSetting'", ImageView.class);
        activity.tvTimerSetting = Utils.findRequiredViewAsType(source, R.id.tv_timer_setting, "field 'tvTimerSetting'", TextView.class);

        // 静音按钮点击事件
        View llTimerSetting = Utils.findRequiredView(source, R.id.ll_timer_setting, "field 'llTimerSetting' and method 'onViewClicked'");
        activity.llTimerSetting = Utils.castView(llTimerSetting, R.id.ll_timer_setting, "field 'llTimerSetting'", LinearLayout.class);
        llTimerSettingView = llTimerSetting;
        llTimerSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        // 结束专注按钮点击事件
        View tvStartSignOut = Utils.findRequiredView(source, R.id.tv_start_sign_out, "field 'tvStartSignOut' and method 'onViewClicked'");
        activity.tvStartSignOut = Utils.castView(tvStartSignOut, R.id.tv_start_sign_out, "field 'tvStartSignOut'", Button.class);
        tvStartSignOutView = tvStartSignOut;
        tvStartSignOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        // 坚持学习按钮点击事件
        View tvStartSuspend = Utils.findRequiredView(source, R.id.tv_start_suspend, "field 'tvStartSuspend' and method 'onViewClicked'");
        activity.tvStartSuspend = Utils.castView(tvStartSuspend, R.id.tv_start_suspend, "field 'tvStartSuspend'", Button.class);
        tvStartSuspendView = tvStartSuspend;
        tvStartSuspend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        activity.tvFocusLearning = Utils.findRequiredViewAsType(source, R.id.tv_focus_learning, "field 'tvFocusLearning'", TextView.class);
        activity.llFocusLearning = Utils.findRequiredViewAsType(source, R.id.ll_focus_learning, "field 'llFocusLearning'", LinearLayout.class);

        activity.iv_timer_bg = Utils.findRequiredViewAsType(source, R.id.iv_timer_bg, "field 'iv_timer_bg'", ImageView.class);
        activity.tv_timer_tip = Utils.findRequiredViewAsType(source, R.id.tv_timer_tip, "field 'tv_timer_tip'", TextView.class);
        // Stored as a plain View, so no cast is needed.
        activity.view_statue = Utils.findRequiredView(source, R.id.view_statue, "field 'view_statue'");

        // This view has a listener but no field, which is why the description names only the
        // method.
        View timerBack = Utils.findRequiredView(source, R.id.iv_timer_back, "method 'onViewClicked'");
        timerBackView = timerBack;
        timerBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        // 点击背景按钮事件
        View selectBg = Utils.findRequiredView(source, R.id.ll_timer_select_bg, "method 'onViewClicked'");
        selectBgView = selectBg;
        selectBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity reference is copied and then nulled before the fields are cleared, so a
        // second unbind throws IllegalStateException instead of clearing twice.
        TemerVerticalActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.ivCreatePlan = null;
        target.tvCreatePlan = null;
        target.llCreatePlan = null;
        target.progressCircular = null;
        target.ivRotate = null;
        target.tvTimer = null;
        target.tvTimerText = null;
        target.ivTimerSetting = null;
        target.tvTimerSetting = null;
        target.llTimerSetting = null;
        target.tvStartSignOut = null;
        target.tvStartSuspend = null;
        target.tvFocusLearning = null;
        target.llFocusLearning = null;

        target.iv_timer_bg = null;
        target.tv_timer_tip = null;
        target.view_statue = null;

        // Detaching each listener removes the anonymous classes that still refer to the activity,
        // and the view references are then dropped.
        ivRotateView.setOnClickListener(null);
        ivRotateView = null;

        llTimerSettingView.setOnClickListener(null);
        llTimerSettingView = null;

        tvStartSignOutView.setOnClickListener(null);
        tvStartSignOutView = null;

        tvStartSuspendView.setOnClickListener(null);
        tvStartSuspendView = null;

        timerBackView.setOnClickListener(null);
        timerBackView = null;

        selectBgView.setOnClickListener(null);
        selectBgView = null;
    }
}

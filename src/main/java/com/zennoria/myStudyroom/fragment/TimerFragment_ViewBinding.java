/*
 * Binds the timer fragment's view fields to views looked up by id in a given root view, and sends
 * clicks on the create-plan layout and the start button to the fragment's onViewClicked. The
 * constructor must run before the fragment uses any of these fields. unbind nulls every field and
 * detaches both click listeners, and it may run only once per binding. The two stored click views
 * exist so that unbind can reach their listeners after the fragment's fields are already cleared.
 */
package com.zennoria.myStudyroom.fragment;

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

public class TimerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  public TimerFragment target;

  /**
   * Kept only so unbind can remove the click listener placed on this view.
   */
  public View createPlanView;

  public View startTimerView;

  @UiThread
  public TimerFragment_ViewBinding(final TimerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception whose message uses the description string when the
    // id is not in the layout, so a missing view fails at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.ll_create_plan, "field 'llCreatePlan' and method 'onViewClicked'");
    target.llCreatePlan = Utils.castView(view, R.id.ll_create_plan, "field 'llCreatePlan'", LinearLayout.class);
    createPlanView = view;
    // Both clickable views forward to the same onViewClicked, so the fragment has to tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_text, "field 'tvTimerText'", TextView.class);
    target.ivTimerSetting = Utils.findRequiredViewAsType(source, R.id.iv_timer_setting, "field 'ivTimerSetting'", ImageView.class);
    target.tvTimerSetting = Utils.findRequiredViewAsType(source, R.id.tv_timer_setting, "field 'tvTimerSetting'", TextView.class);
    target.llTimerSetting = Utils.findRequiredViewAsType(source, R.id.ll_timer_setting, "field 'llTimerSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_timer, "field 'tvStartTimer' and method 'onViewClicked'");
    // castView fails when the found view is not a Button.
    target.tvStartTimer = Utils.castView(view, R.id.tv_start_timer, "field 'tvStartTimer'", Button.class);
    startTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCreatePlan = Utils.findRequiredViewAsType(source, R.id.iv_create_plan, "field 'ivCreatePlan'", ImageView.class);
    target.tvCreatePlan = Utils.findRequiredViewAsType(source, R.id.tv_create_plan, "field 'tvCreatePlan'", TextView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCreatePlan = null;
    target.ivRotate = null;
    target.tvTimer = null;
    target.tvTimerText = null;
    target.ivTimerSetting = null;
    target.tvTimerSetting = null;
    target.llTimerSetting = null;
    target.tvStartTimer = null;
    target.ivCreatePlan = null;
    target.tvCreatePlan = null;
    target.progressCircular = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it after unbind.
    createPlanView.setOnClickListener(null);
    createPlanView = null;
    startTimerView.setOnClickListener(null);
    startTimerView = null;
  }
}

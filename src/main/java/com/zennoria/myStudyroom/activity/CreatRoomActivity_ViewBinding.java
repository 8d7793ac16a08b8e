/*
 * Wires CreatRoomActivity's views the way ButterKnife's generated bindings do. The constructor
 * looks up each required view by id under a root view and stores it in the activity's public
 * field. For the five clickable ids it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked, and it keeps those views so unbind can remove the listeners. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.ClearEditText;
import com.zennoria.myStudyroom.view.MyGridView;

public class CreatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private CreatRoomActivity target;

  private View btnCreateRoomView;

  private View ivNumberSubView;

  private View ivNumberAddView;

  private View tvCivilizationView;

  private View rlTimerPlanView;

  @UiThread
  public CreatRoomActivity_ViewBinding(CreatRoomActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatRoomActivity_ViewBinding(final CreatRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each field is looked up by id and type, and the string names the field in the error raised
    // if the view is missing or of the wrong type.
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.gridviewAdd = Utils.findRequiredViewAsType(source, R.id.gridview_add, "field 'gridviewAdd'", MyGridView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", ClearEditText.class);
    target.etLearningPlan = Utils.findRequiredViewAsType(source, R.id.et_learning_plan, "field 'etLearningPlan'", EditText.class);
    // Clickable views are found as plain Views, then cast for the field, so the same reference can
    // be kept for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_create_room, "field 'btn_create_room' and method 'onViewClicked'");
    target.btn_create_room = Utils.castView(view, R.id.btn_create_room, "field 'btn_create_room'", Button.class);
    btnCreateRoomView = view;
    // The debouncing listener adds its own guard on top of the 1000 ms ClickUtils check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_number_sub, "field 'ivNumberSub' and method 'onViewClicked'");
    target.ivNumberSub = Utils.castView(view, R.id.iv_number_sub, "field 'ivNumberSub'", ImageView.class);
    ivNumberSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumberLimit = Utils.findRequiredViewAsType(source, R.id.tv_number_limit, "field 'tvNumberLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_number_add, "field 'ivNumberAdd' and method 'onViewClicked'");
    target.ivNumberAdd = Utils.castView(view, R.id.iv_number_add, "field 'ivNumberAdd'", ImageView.class);
    ivNumberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_civilization, "field 'tvCivilization' and method 'onViewClicked'");
    target.tvCivilization = Utils.castView(view, R.id.tv_civilization, "field 'tvCivilization'", TextView.class);
    tvCivilizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchV = Utils.findRequiredViewAsType(source, R.id.switch_v, "field 'switchV'", SwitchCompat.class);
    target.editRoomPass = Utils.findRequiredViewAsType(source, R.id.edit_room_pass, "field 'editRoomPass'", ClearEditText.class);
    // rl_timer_plan has a click handler but no field, so only the View is stored.
    view = Utils.findRequiredView(source, R.id.rl_timer_plan, "method 'onViewClicked'");
    rlTimerPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatRoomActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no references to views after unbinding.
    target.toolbarRight = null;
    target.gridviewAdd = null;
    target.editTitle = null;
    target.etLearningPlan = null;
    target.btn_create_room = null;
    target.ivNumberSub = null;
    target.tvNumberLimit = null;
    target.ivNumberAdd = null;
    target.tvCivilization = null;
    target.switchV = null;
    target.editRoomPass = null;

    // Each listener is removed before its View reference is dropped, so the views stop holding the
    // anonymous listeners that reference the activity.
    btnCreateRoomView.setOnClickListener(null);
    btnCreateRoomView = null;
    ivNumberSubView.setOnClickListener(null);
    ivNumberSubView = null;
    ivNumberAddView.setOnClickListener(null);
    ivNumberAddView = null;
    tvCivilizationView.setOnClickListener(null);
    tvCivilizationView = null;
    rlTimerPlanView.setOnClickListener(null);
    rlTimerPlanView = null;
  }
}

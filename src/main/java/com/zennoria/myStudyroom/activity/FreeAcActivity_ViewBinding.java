/*
 * Binds FreeAcActivity's view fields to layout views found by id, and wires clicks on the back,
 * seat and random-access views to onViewClicked. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor does the lookups, failing through Utils
 * when a required id is missing or has the wrong type. The three clickable views are also kept in
 * fields, so unbind can remove their listeners after it clears the target's fields. A second
 * unbind call throws IllegalStateException.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.autorecyclerview.AutoPollRecyclerView;

public class FreeAcActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind runs. A null value marks the bindings as already cleared.
   */
  public FreeAcActivity target;

  /**
   * This field and the next two keep the clickable views so that unbind can detach their
   * listeners.
   */
  public View viewBack;

  public View viewSurplusSeat;

  public View viewRandomAccess;

  @UiThread
  public FreeAcActivity_ViewBinding(FreeAcActivity target) {
    // The whole window content is searched, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeAcActivity_ViewBinding(final FreeAcActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatue = Utils.findRequiredView(source, R.id.view_statue, "field 'viewStatue'");
    view = Utils.findRequiredView(source, R.id.iv_free_back, "field 'ivFreeBack' and method 'onViewClicked'");
    target.ivFreeBack = Utils.castView(view, R.id.iv_free_back, "field 'ivFreeBack'", ImageView.class);
    viewBack = view;
    // The listener filters repeated clicks that arrive in quick succession, then passes the
    // clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_title, "field 'tvFreeTitle'", TextView.class);
    target.FreeTitle = Utils.findRequiredViewAsType(source, R.id._free_title, "field 'FreeTitle'", RelativeLayout.class);
    target.autoPollFree1 = Utils.findRequiredViewAsType(source, R.id.auto_poll_free1, "field 'autoPollFree1'", AutoPollRecyclerView.class);
    target.autoPollFree2 = Utils.findRequiredViewAsType(source, R.id.auto_poll_free2, "field 'autoPollFree2'", AutoPollRecyclerView.class);
    target.rlFreeTop = Utils.findRequiredViewAsType(source, R.id.rl_free_top, "field 'rlFreeTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_surplus_seat, "field 'tvSurplusSeat' and method 'onViewClicked'");
    target.tvSurplusSeat = Utils.castView(view, R.id.tv_surplus_seat, "field 'tvSurplusSeat'", TextView.class);
    viewSurplusSeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_random_access, "field 'tvRandomAccess' and method 'onViewClicked'");
    target.tvRandomAccess = Utils.castView(view, R.id.tv_random_access, "field 'tvRandomAccess'", TextView.class);
    viewRandomAccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewFree = Utils.findRequiredViewAsType(source, R.id.recycler_view_free, "field 'recyclerViewFree'", RecyclerView.class);
    target.view_free_room = Utils.findRequiredView(source, R.id.view_free_room, "field 'view_free_room'");
    target.refresh_free = Utils.findRequiredViewAsType(source, R.id.refresh_free, "field 'refresh_free'", SmartRefreshLayout.class);
    target.tv_auto_no_data = Utils.findRequiredViewAsType(source, R.id.tv_auto_no_data, "field 'tv_auto_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeAcActivity target = this.target;
    // This guard makes unbind a one-time call on each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call fails fast at the guard above.
    this.target = null;

    target.viewStatue = null;
    target.ivFreeBack = null;
    target.tvFreeTitle = null;
    target.FreeTitle = null;
    target.autoPollFree1 = null;
    target.autoPollFree2 = null;
    target.rlFreeTop = null;
    target.tvSurplusSeat = null;
    target.tvRandomAccess = null;
    target.recyclerViewFree = null;
    target.view_free_room = null;
    target.refresh_free = null;
    target.tv_auto_no_data = null;

    // Removing the listeners drops the references their anonymous classes hold to the target
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSurplusSeat.setOnClickListener(null);
    viewSurplusSeat = null;
    viewRandomAccess.setOnClickListener(null);
    viewRandomAccess = null;
  }
}

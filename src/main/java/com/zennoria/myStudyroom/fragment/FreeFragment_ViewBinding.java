/*
 * Connects FreeFragment to its layout for ButterKnife. The constructor looks up every annotated
 * view by id, assigns it to the fragment's field and hooks the five group rows to onViewClicked;
 * unbind undoes all of it. The five row views are also kept in this object's own fields, because
 * unbind has to reach them to remove their listeners after the fragment's fields are cleared.
 * Construction must come before any use of the fragment's view fields, and unbind may run only
 * once.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.autorecyclerview.AutoPollRecyclerView;

public class FreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  public FreeFragment target;

  public View zxxView;
  public View sbzView;
  public View zyView;
  public View dxView;
  public View zhView;

  @UiThread
  public FreeFragment_ViewBinding(final FreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // source or the view has another type, so the layout and the fields must stay in step.
    target.autoPollFree1 = Utils.findRequiredViewAsType(source, R.id.auto_poll_free1, "field 'autoPollFree1'", AutoPollRecyclerView.class);
    target.autoPollFree2 = Utils.findRequiredViewAsType(source, R.id.auto_poll_free2, "field 'autoPollFree2'", AutoPollRecyclerView.class);
    target.viewCenterHFree = Utils.findRequiredView(source, R.id.view_center_h_free, "field 'viewCenterHFree'");
    // Each row is looked up once, cast for the fragment field, remembered for unbind, and given a
    // listener that forwards to onViewClicked; the same four steps repeat for all five rows.
    view = Utils.findRequiredView(source, R.id.rl_free_zxx, "field 'rlFreeZxx' and method 'onViewClicked'");
    target.rlFreeZxx = Utils.castView(view, R.id.rl_free_zxx, "field 'rlFreeZxx'", RelativeLayout.class);
    zxxView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before doClick
    // runs, ahead of FreeFragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_sbz, "field 'rlFreeSbz' and method 'onViewClicked'");
    target.rlFreeSbz = Utils.castView(view, R.id.rl_free_sbz, "field 'rlFreeSbz'", RelativeLayout.class);
    sbzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_zy, "field 'rlFreeZy' and method 'onViewClicked'");
    target.rlFreeZy = Utils.castView(view, R.id.rl_free_zy, "field 'rlFreeZy'", RelativeLayout.class);
    zyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_dx, "field 'rlFreeDx' and method 'onViewClicked'");
    target.rlFreeDx = Utils.castView(view, R.id.rl_free_dx, "field 'rlFreeDx'", RelativeLayout.class);
    dxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_zh, "field 'rlFreeZh' and method 'onViewClicked'");
    target.rlFreeZh = Utils.castView(view, R.id.rl_free_zh, "field 'rlFreeZh'", RelativeLayout.class);
    zhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFreeZxx = Utils.findRequiredViewAsType(source, R.id.tv_free_zxx, "field 'tvFreeZxx'", TextView.class);
    target.tvFreeZxxValue = Utils.findRequiredViewAsType(source, R.id.tv_free_zxx_value, "field 'tvFreeZxxValue'", TextView.class);
    target.tvFreeSbz = Utils.findRequiredViewAsType(source, R.id.tv_free_sbz, "field 'tvFreeSbz'", TextView.class);
    target.tvFreeSbzValue = Utils.findRequiredViewAsType(source, R.id.tv_free_sbz_value, "field 'tvFreeSbzValue'", TextView.class);
    target.tvFreeZy = Utils.findRequiredViewAsType(source, R.id.tv_free_zy, "field 'tvFreeZy'", TextView.class);
    target.tvFreeZyValue = Utils.findRequiredViewAsType(source, R.id.tv_free_zy_value, "field 'tvFreeZyValue'", TextView.class);
    target.tvFreeDx = Utils.findRequiredViewAsType(source, R.id.tv_free_dx, "field 'tvFreeDx'", TextView.class);
    target.tvFreeDxValue = Utils.findRequiredViewAsType(source, R.id.tv_free_dx_value, "field 'tvFreeDxValue'", TextView.class);
    target.tvFreeZh = Utils.findRequiredViewAsType(source, R.id.tv_free_zh, "field 'tvFreeZh'", TextView.class);
    target.tvFreeZhValue = Utils.findRequiredViewAsType(source, R.id.tv_free_zh_value, "field 'tvFreeZhValue'", TextView.class);
    target.tv_auto_no_data = Utils.findRequiredViewAsType(source, R.id.tv_auto_no_data, "field 'tv_auto_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeFragment target = this.target;
    // Reading and nulling target first makes a repeat call fail with IllegalStateException instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field on the fragment is null, so fragment code that runs later must
    // check these fields before use.
    target.autoPollFree1 = null;
    target.autoPollFree2 = null;
    target.viewCenterHFree = null;
    target.rlFreeZxx = null;
    target.rlFreeSbz = null;
    target.rlFreeZy = null;
    target.rlFreeDx = null;
    target.rlFreeZh = null;
    target.tvFreeZxx = null;
    target.tvFreeZxxValue = null;
    target.tvFreeSbz = null;
    target.tvFreeSbzValue = null;
    target.tvFreeZy = null;
    target.tvFreeZyValue = null;
    target.tvFreeDx = null;
    target.tvFreeDxValue = null;
    target.tvFreeZh = null;
    target.tvFreeZhValue = null;
    target.tv_auto_no_data = null;

    // Listeners are removed through the saved views because the fragment's row fields were nulled
    // above, and each saved reference is then dropped as well.
    zxxView.setOnClickListener(null);
    zxxView = null;
    sbzView.setOnClickListener(null);
    sbzView = null;
    zyView.setOnClickListener(null);
    zyView = null;
    dxView.setOnClickListener(null);
    dxView = null;
    zhView.setOnClickListener(null);
    zhView = null;
  }
}

/*
 * Binds SignFragment's five @BindView fields to views in the inflated layout and clears them again
 * on unbind, following the ButterKnife Unbinder pattern.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

public class SignFragment_ViewBinding implements Unbinder {
  public SignFragment target;

  @UiThread
  public SignFragment_ViewBinding(SignFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.recyclerViewMainClock = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_clock, "field 'recyclerViewMainClock'", RecyclerView.class);
    target.refresh_clock = Utils.findRequiredViewAsType(source, R.id.refresh_clock, "field 'refresh_clock'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMainClock = null;
    target.refresh_clock = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
  }
}

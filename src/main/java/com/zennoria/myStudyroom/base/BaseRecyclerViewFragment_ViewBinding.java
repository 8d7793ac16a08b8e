/*
 * Binds BaseRecyclerViewFragment's five list views from the inflated layout when constructed, and
 * clears them on unbind. Each lookup is required and typed, so a missing id or a view of another
 * class throws, with the quoted field name in the message; unbinding twice throws
 * IllegalStateException.
 */
package com.zennoria.myStudyroom.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BaseRecyclerViewFragment_ViewBinding implements Unbinder {
  public BaseRecyclerViewFragment target;

  @UiThread
  public BaseRecyclerViewFragment_ViewBinding(BaseRecyclerViewFragment target, View source) {
    this.target = target;

    // Each field is looked up on its own in source, so the order of these lookups does not matter.
    target.recyclerViewBase = Utils.findRequiredViewAsType(source, R.id.recycler_view_base, "field 'recyclerViewBase'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.refresh_base = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'refresh_base'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    BaseRecyclerViewFragment target = this.target;
    // target is cleared first, so a second unbind fails here and the fields stay null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBase = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.refresh_base = null;
  }
}

/*
 * Connects a ShortVideoFragment to its layout. The constructor finds each required view by id in
 * the given root and stores it in the matching fragment field. No click listeners are installed,
 * because item taps go through the adapter. unbind clears the fields and fails if it is called a
 * second time.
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

public class ShortVideoFragment_ViewBinding implements Unbinder {
  public ShortVideoFragment target;

  @UiThread
  public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the view with that id is missing from the layout or is not
    // of the requested type.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.recyclerEncourage = Utils.findRequiredViewAsType(source, R.id.recycler_encourage, "field 'recyclerEncourage'", RecyclerView.class);
    target.refreshEncourage = Utils.findRequiredViewAsType(source, R.id.refresh_encourage, "field 'refreshEncourage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoFragment target = this.target;
    // Clearing target first is what makes a repeated unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.recyclerEncourage = null;
    target.refreshEncourage = null;
  }
}

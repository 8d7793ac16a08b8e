/*
 * ButterKnife view binding for EncourageInActivity: the constructor looks up nine required views
 * under a root view and assigns them to the activity's fields, and unbind sets those fields back
 * to null. It attaches no click listeners, so unbind has no views of its own to release. The
 * binding can be unbound once; a second call throws IllegalStateException.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

public class EncourageInActivity_ViewBinding implements Unbinder {
  public EncourageInActivity target;

  @UiThread
  public EncourageInActivity_ViewBinding(EncourageInActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the content view must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncourageInActivity_ViewBinding(EncourageInActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvEncourageInCount = Utils.findRequiredViewAsType(source, R.id.tv_encourage_in_count, "field 'tvEncourageInCount'", TextView.class);
    target.tvEncourageInBalance = Utils.findRequiredViewAsType(source, R.id.tv_encourage_in_balance, "field 'tvEncourageInBalance'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.recyclerViewXb = Utils.findRequiredViewAsType(source, R.id.recycler_view_xb, "field 'recyclerViewXb'", RecyclerView.class);
    target.refreshXb = Utils.findRequiredViewAsType(source, R.id.refresh_xb, "field 'refreshXb'", SmartRefreshLayout.class);
    target.ll_encourage_in_top = Utils.findRequiredViewAsType(source, R.id.ll_encourage_in_top, "field 'll_encourage_in_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncourageInActivity target = this.target;
    // A second unbind fails here; target is nulled first so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvEncourageInCount = null;
    target.tvEncourageInBalance = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.recyclerViewXb = null;
    target.refreshXb = null;
    target.ll_encourage_in_top = null;
  }
}

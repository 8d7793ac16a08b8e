/*
 * Looks up the six views a BillListActivity uses by id under a source view: the toolbar title, the
 * recycler view, the no-data image, text and container, and the refresh layout. It assigns each to
 * the activity's matching field, with the window's decor view as the default source. unbind sets
 * each of those fields to null and the target with them, and a second unbind throws
 * IllegalStateException.
 */
package com.zennoria.myStudyroom.activity;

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

public class BillListActivity_ViewBinding implements Unbinder {
  public BillListActivity target;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    // Searches the whole window, so views in included layouts such as the no-data block are found
    // too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails immediately with the quoted field name, instead of
    // leaving a null field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // Typed as RelativeLayout, so the root of the included no-data layout must be one for this
    // cast to succeed.
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.refreshMsg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refreshMsg'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListActivity target = this.target;
    // Target is nulled below, so this check turns a repeated unbind into an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.refreshMsg = null;
  }
}

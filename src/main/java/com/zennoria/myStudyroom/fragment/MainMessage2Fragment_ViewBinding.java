/*
 * Binds MainMessage2Fragment's five view fields from the inflated layout and clears them again on
 * unbind. The constructor fetches each id as a required view of the stated type; the quoted field
 * name appears only in the error raised when that lookup fails. Unbind nulls the same fields and
 * may run only once.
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

public class MainMessage2Fragment_ViewBinding implements Unbinder {
  public MainMessage2Fragment target;

  @UiThread
  public MainMessage2Fragment_ViewBinding(MainMessage2Fragment target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_message, "field 'recyclerView'", RecyclerView.class);
    target.refreshMsg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refreshMsg'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMessage2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means any second unbind call hits the check
    // above and throws IllegalStateException.
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.recyclerView = null;
    target.refreshMsg = null;
  }
}

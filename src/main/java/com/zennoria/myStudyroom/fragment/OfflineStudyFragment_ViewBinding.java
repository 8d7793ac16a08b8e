/*
 * Connects an OfflineStudyFragment to its layout. The constructor looks up each required view by
 * id in the given root and stores it in the fragment's fields. It also sends clicks on the address
 * row and the search row to the fragment's single onViewClicked handler. unbind undoes all of this
 * and may run only once per binding, after the constructor has completed.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class OfflineStudyFragment_ViewBinding implements Unbinder {
  public OfflineStudyFragment target;

  /**
   * Holds the address row for as long as the binding lives, so that unbind can remove the click
   * listener it installed.
   */
  public View viewLlAddress;

  /**
   * Holds the search row. The fragment has no field for this row, so this reference is the only
   * way unbind can reach it to remove its listener.
   */
  public View viewLlSearch;

  @UiThread
  public OfflineStudyFragment_ViewBinding(final OfflineStudyFragment target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    View view;
    // A single lookup serves two purposes: the same view becomes the llAddress field and is also
    // the click target.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so onViewClicked does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshMsg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refreshMsg'", SmartRefreshLayout.class);
    // The search row only gets a click listener; no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    viewLlSearch = view;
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
    OfflineStudyFragment target = this.target;
    // Calling unbind a second time fails at this point instead of dereferencing listeners that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.llAddress = null;
    target.refreshMsg = null;

    // Removing the listeners breaks the link from the views back to the fragment, so the views no
    // longer keep the fragment reachable after unbinding.
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}

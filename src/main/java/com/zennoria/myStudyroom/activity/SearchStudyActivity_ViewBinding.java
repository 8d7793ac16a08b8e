/*
 * Connects SearchStudyActivity to its layout. The constructor finds the search box, cancel text,
 * history list, history panel, recommendation grid, container layout and refresh layout by id and
 * writes them into the activity's public fields. It then routes clicks on the cancel text and the
 * clear-all icon to onViewClicked. unbind undoes all of it once. The header views for search
 * results are not handled here, because they come from a separately inflated layout.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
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
import com.zennoria.myStudyroom.view.ClearEditText;

public class SearchStudyActivity_ViewBinding implements Unbinder {
  public SearchStudyActivity target;

  public View tvCancelView;

  public View clearAllView;

  @UiThread
  public SearchStudyActivity_ViewBinding(SearchStudyActivity target) {
    // Binding against the decor view lets ids anywhere in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStudyActivity_ViewBinding(final SearchStudyActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap cannot run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    // The activity uses layout only as the parent when it inflates the search header.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The clear-all icon is bound only for its click; the view is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_del_all, "method 'onViewClicked'");
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStudyActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbind.
    target.etSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.rlHistory = null;
    target.recyclerViewRecommend = null;
    target.layout = null;
    target.refresh = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}

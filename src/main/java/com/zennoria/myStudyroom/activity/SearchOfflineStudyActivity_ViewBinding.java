/*
 * Wires the views and click handlers of SearchOfflineStudyActivity. The constructor looks up the
 * search box, cancel text and history list by id and stores them in the activity's public fields,
 * and it routes clicks on both the cancel text and the clear-all icon to onViewClicked. unbind
 * reverses this once, nulling those fields and detaching the listeners.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.ClearEditText;

public class SearchOfflineStudyActivity_ViewBinding implements Unbinder {
  public SearchOfflineStudyActivity target;

  public View tvCancelView;

  public View clearAllView;

  @UiThread
  public SearchOfflineStudyActivity_ViewBinding(SearchOfflineStudyActivity target) {
    // Binding against the window's decor view lets ids anywhere in the activity's content be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOfflineStudyActivity_ViewBinding(final SearchOfflineStudyActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // A required lookup, so a layout without tv_cancel fails here instead of leaving a null field
    // behind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // iv_del_all has no field in the activity; its view is kept here only so unbind can detach the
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
    SearchOfflineStudyActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}

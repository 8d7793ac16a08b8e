/*
 * Binds six views of LearningDataActivity from the window or a given root, and wires toolbar_right
 * to onViewClicked through a debounced listener. The toolbar_right view is kept in its own field
 * so unbind can detach that listener. unbind nulls every bound field and may run only once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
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

public class LearningDataActivity_ViewBinding implements Unbinder {
  public LearningDataActivity target;

  public View toolbarRightView;

  @UiThread
  public LearningDataActivity_ViewBinding(LearningDataActivity target) {
    // Uses the activity window's decor view as the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningDataActivity_ViewBinding(final LearningDataActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerViewLearnData = Utils.findRequiredViewAsType(source, R.id.recycler_view_learn_data, "field 'recyclerViewLearnData'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.refreshData = Utils.findRequiredViewAsType(source, R.id.refresh_data, "field 'refreshData'", SmartRefreshLayout.class);
    View view;
    // The view is found once and then cast, so the same instance is assigned to the field, stored
    // for unbind and given the listener. If it is missing, the error message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens one dialog
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LearningDataActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerViewLearnData = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.refreshData = null;
    target.toolbarRight = null;

    // Removing the listener breaks the view's path to the activity through the captured target.
    // Nulling the field then drops the view itself.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}

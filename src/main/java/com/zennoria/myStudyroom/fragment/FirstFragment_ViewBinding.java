/*
 * Binds FirstFragment's views for a given root view: each required view is looked up by id and
 * cast, failing if missing or of the wrong type. Three clickable views get debouncing listeners
 * that forward to onViewClicked. unbind reverses this once, nulling the target's fields and
 * detaching the listeners; a second call throws.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

public class FirstFragment_ViewBinding implements Unbinder {
  public FirstFragment target;

  public View viewTextCreate;

  public View viewTextTry;

  public View viewLlSearch;

  /**
   * Fields are filled in view order; the clickable views are also kept here so unbind can detach
   * their listeners.
   */
  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // text_create and text_try both forward the clicked view to onViewClicked(View), which
    // switches on its id.
    view = Utils.findRequiredView(source, R.id.text_create, "field 'textCreate' and method 'onViewClicked'");
    target.textCreate = Utils.castView(view, R.id.text_create, "field 'textCreate'", TextView.class);
    viewTextCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_try, "field 'textTry' and method 'onViewClicked'");
    target.textTry = Utils.castView(view, R.id.text_try, "field 'textTry'", TextView.class);
    viewTextTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ll_search calls the no-argument overload, so the View is not passed on.
        target.onViewClicked();
      }
    });
    target.rexyclerview = Utils.findRequiredViewAsType(source, R.id.rexyclerview, "field 'rexyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFragment target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmpty = null;
    target.textCreate = null;
    target.textTry = null;
    target.layoutError = null;
    target.ll_search = null;
    target.rexyclerview = null;
    target.refresh = null;

    // Listeners are removed so the views stop holding references to this binding.
    viewTextCreate.setOnClickListener(null);
    viewTextCreate = null;
    viewTextTry.setOnClickListener(null);
    viewTextTry = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}

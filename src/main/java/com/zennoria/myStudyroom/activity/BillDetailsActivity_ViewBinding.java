/*
 * Looks up the toolbar title, the two bill text views and the recycler view of a
 * BillDetailsActivity by id under a source view, and assigns them to its fields. The one-argument
 * constructor uses the window's decor view as that source. unbind nulls each field and the target,
 * and a second call throws IllegalStateException because the target is already gone.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  public BillDetailsActivity target;

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // Delegates to the two-argument constructor with the activity's decor view, so the lookup
    // covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing or the view has
    // another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvBillContent = Utils.findRequiredViewAsType(source, R.id.tv_bill_content, "field 'tvBillContent'", TextView.class);
    target.tvBillNiuDun = Utils.findRequiredViewAsType(source, R.id.tv_bill_niu_dun, "field 'tvBillNiuDun'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsActivity target = this.target;
    // Guards against a repeated unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvBillContent = null;
    target.tvBillNiuDun = null;
    target.recyclerView = null;
  }
}

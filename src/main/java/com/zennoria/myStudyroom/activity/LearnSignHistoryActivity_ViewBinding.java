/*
 * Binds the toolbar_title view into LearnSignHistoryActivity.toolbarTitle, and unbind clears it
 * again.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class LearnSignHistoryActivity_ViewBinding implements Unbinder {
  public LearnSignHistoryActivity target;

  @UiThread
  public LearnSignHistoryActivity_ViewBinding(LearnSignHistoryActivity target) {
    // With no root given, the activity window's decor view is used, so lookups cover the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnSignHistoryActivity_ViewBinding(LearnSignHistoryActivity target, View source) {
    this.target = target;

    // Fails at bind time if toolbar_title is absent or is not a TextView.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LearnSignHistoryActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
  }
}

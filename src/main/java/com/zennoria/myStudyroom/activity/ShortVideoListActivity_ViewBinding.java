/*
 * Binds ShortVideoListActivity's toolbar_title view to its toolbarTitle field, using the window's
 * decor view as the default root. unbind clears that field and throws if called a second time.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class ShortVideoListActivity_ViewBinding implements Unbinder {
  public ShortVideoListActivity activity;

  @UiThread
  public ShortVideoListActivity_ViewBinding(ShortVideoListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoListActivity_ViewBinding(ShortVideoListActivity activity, View view) {
    this.activity = activity;

    // If toolbar_title is missing or is not a TextView, the lookup throws at bind time.
    activity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoListActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.toolbarTitle = null;
  }
}

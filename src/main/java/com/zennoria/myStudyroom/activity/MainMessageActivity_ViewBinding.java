/*
 * Binds MainMessageActivity's toolbar title and right-hand action from a root view, sending
 * debounced clicks on the action to onViewClicked. unbind undoes this once, and a second call
 * throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class MainMessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call hits the null check and throws.
   */
  public MainMessageActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are cleared.
   */
  public View toolbarRightView;

  @UiThread
  public MainMessageActivity_ViewBinding(MainMessageActivity target) {
    // Uses the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMessageActivity_ViewBinding(final MainMessageActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarRight = null;

    // Removing the listener drops its reference to the activity held by the detached toolbar view.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}

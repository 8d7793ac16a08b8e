/*
 * Fills WebTextActivity's title and body TextView fields by id lookup, and unbind clears them
 * again. A missing view or wrong view type throws during construction. A second unbind call
 * throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class WebTextActivity_ViewBinding implements Unbinder {
  public WebTextActivity target;

  @UiThread
  public WebTextActivity_ViewBinding(WebTextActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebTextActivity_ViewBinding(WebTextActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvWebText = Utils.findRequiredViewAsType(source, R.id.tv_web_text, "field 'tvWebText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTextActivity target = this.target;
    // The target was nulled by an earlier unbind, so the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvWebText = null;
  }
}

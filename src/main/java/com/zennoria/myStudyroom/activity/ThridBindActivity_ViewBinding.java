/*
 * Finds `ThridBindActivity`'s views under a root view, assigns them to its fields, and routes taps
 * on the two rows to `onViewClicked`. The two row views are kept so `unbind` can detach their
 * listeners later. Each lookup fails with an exception if the id is missing or the view has the
 * wrong type.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ThridBindActivity_ViewBinding implements Unbinder {
  public ThridBindActivity target;

  /**
   * Kept only so `unbind` can remove its click listener.
   */
  public View wxBindView;

  public View qqBindView;

  @UiThread
  public ThridBindActivity_ViewBinding(ThridBindActivity target) {
    // With no root given, searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThridBindActivity_ViewBinding(final ThridBindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvWxBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_bind_status, "field 'tvWxBindStatus'", TextView.class);
    target.tvWxBindAction = Utils.findRequiredViewAsType(source, R.id.tv_wx_bind_action, "field 'tvWxBindAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_bind, "field 'rlWxBind' and method 'onViewClicked'");
    target.rlWxBind = Utils.castView(view, R.id.rl_wx_bind, "field 'rlWxBind'", RelativeLayout.class);
    wxBindView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap does not
    // start two authorizations or two unbind screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQqBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind_status, "field 'tvQqBindStatus'", TextView.class);
    target.tvQqBindAction = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind_action, "field 'tvQqBindAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qq_bind, "field 'rlQqBind' and method 'onViewClicked'");
    target.rlQqBind = Utils.castView(view, R.id.rl_qq_bind, "field 'rlQqBind'", RelativeLayout.class);
    qqBindView = view;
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
    ThridBindActivity target = this.target;
    // `target` is nulled right after this check, so a second `unbind` call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvWxBindStatus = null;
    target.tvWxBindAction = null;
    target.rlWxBind = null;
    target.tvQqBindStatus = null;
    target.tvQqBindAction = null;
    target.rlQqBind = null;

    // Removing the listeners stops the row views from keeping a reference to the activity after
    // unbinding.
    wxBindView.setOnClickListener(null);
    wxBindView = null;
    qqBindView.setOnClickListener(null);
    qqBindView = null;
  }
}

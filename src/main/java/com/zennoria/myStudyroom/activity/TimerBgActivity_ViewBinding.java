/*
 * Finds `TimerBgActivity`'s toolbar title and recycler view under a root view and assigns them to
 * its fields; no click handlers are attached. `unbind` nulls those fields again and throws if
 * called a second time.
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

public class TimerBgActivity_ViewBinding implements Unbinder {
  public TimerBgActivity target;

  @UiThread
  public TimerBgActivity_ViewBinding(TimerBgActivity target) {
    // With no root given, the search covers the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerBgActivity_ViewBinding(TimerBgActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerViewTimerBg = Utils.findRequiredViewAsType(source, R.id.recycler_view_timer_bg, "field 'recyclerViewTimerBg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerBgActivity target = this.target;
    // `target` is nulled right after this check, so repeated `unbind` calls fail instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerViewTimerBg = null;
  }
}

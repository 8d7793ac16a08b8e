/*
 * Binds FindFragment's fields to views in the inflated layout: a status bar placeholder, two
 * clickable rows with their text and image views, and a ViewPager. Each row forwards clicks to
 * target.onViewClicked through a DebouncingOnClickListener. unbind reverses all of this once: it
 * nulls the fields and detaches both listeners.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. Null after unbind, which then refuses to run again.
   */
  public FindFragment target;

  public View rlMainFindFindClick;
  public View rlMainFindShortClick;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the layout lacks the id. The quoted text names the field in
    // the message.
    target.viewStatueFind = Utils.findRequiredView(source, R.id.view_statue_find, "field 'viewStatueFind'");
    target.tvMainFindFind = Utils.findRequiredViewAsType(source, R.id.tv_main_find_find, "field 'tvMainFindFind'", TextView.class);
    target.viewMainFindFind = Utils.findRequiredViewAsType(source, R.id.view_main_find_find, "field 'viewMainFindFind'", ImageView.class);
    // The row is both a field and a click target, so it is cast for the field and saved for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_main_find_find, "field 'rlMainFindFind' and method 'onViewClicked'");
    target.rlMainFindFind = Utils.castView(view, R.id.rl_main_find_find, "field 'rlMainFindFind'", RelativeLayout.class);
    rlMainFindFindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainFindShort = Utils.findRequiredViewAsType(source, R.id.tv_main_find_short, "field 'tvMainFindShort'", TextView.class);
    target.viewMainFindShort = Utils.findRequiredViewAsType(source, R.id.view_main_find_short, "field 'viewMainFindShort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_find_short, "field 'rlMainFindShort' and method 'onViewClicked'");
    target.rlMainFindShort = Utils.castView(view, R.id.rl_main_find_short, "field 'rlMainFindShort'", RelativeLayout.class);
    rlMainFindShortClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ViewPager is only assigned to the fragment field here.
    target.viewpagerMainFind = Utils.findRequiredViewAsType(source, R.id.viewpager_main_find, "field 'viewpagerMainFind'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatueFind = null;
    target.tvMainFindFind = null;
    target.viewMainFindFind = null;
    target.rlMainFindFind = null;
    target.tvMainFindShort = null;
    target.viewMainFindShort = null;
    target.rlMainFindShort = null;
    target.viewpagerMainFind = null;

    // Listeners are cleared through the saved click views, not through the nulled fields.
    rlMainFindFindClick.setOnClickListener(null);
    rlMainFindFindClick = null;
    rlMainFindShortClick.setOnClickListener(null);
    rlMainFindShortClick = null;
  }
}

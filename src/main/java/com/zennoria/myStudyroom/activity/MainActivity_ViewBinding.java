/*
 * Binds MainActivity's pager, four tab buttons, tab group and message badge from a root view. Each
 * lookup throws a descriptive exception if an id is missing or has another type. Tab clicks are
 * routed to onViewClicked. unbind undoes all of this once by clearing the activity's view fields
 * and the tab listeners; a second call throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is what makes a repeated unbind throw.
   */
  public MainActivity target;

  /**
   * Each tab view is kept separately so unbind can still detach its listener after the activity's
   * fields are nulled.
   */
  public View rbb1View;

  public View rbb2View;

  public View rbb3View;

  public View rbb4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the content view must already be set; otherwise
    // the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp1, "field 'vp1'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rbb_1, "field 'rbb1' and method 'onViewClicked'");
    target.rbb1 = Utils.castView(view, R.id.rbb_1, "field 'rbb1'", RadioButton.class);
    rbb1View = view;
    // The debouncing listener suppresses rapid repeat clicks before doClick forwards the view to
    // onViewClicked, where its id picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbb_2, "field 'rbb2' and method 'onViewClicked'");
    target.rbb2 = Utils.castView(view, R.id.rbb_2, "field 'rbb2'", RadioButton.class);
    rbb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbb_3, "field 'rbb3' and method 'onViewClicked'");
    target.rbb3 = Utils.castView(view, R.id.rbb_3, "field 'rbb3'", RadioButton.class);
    rbb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbb_4, "field 'rbb4' and method 'onViewClicked'");
    target.rbb4 = Utils.castView(view, R.id.rbb_4, "field 'rbb4'", RadioButton.class);
    rbb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgTabBar = Utils.findRequiredViewAsType(source, R.id.rg_tab_bar, "field 'rgTabBar'", RadioGroup.class);
    target.tvMineMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_count, "field 'tvMineMsgCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared right after this check, unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means MainActivity no longer reaches these views after unbinding.
    target.vp1 = null;
    target.rbb1 = null;
    target.rbb2 = null;
    target.rbb3 = null;
    target.rbb4 = null;
    target.rgTabBar = null;
    target.tvMineMsgCount = null;

    // Each listener captures target, so removing it keeps the detached views from holding on to
    // the activity.
    rbb1View.setOnClickListener(null);
    rbb1View = null;
    rbb2View.setOnClickListener(null);
    rbb2View = null;
    rbb3View.setOnClickListener(null);
    rbb3View = null;
    rbb4View.setOnClickListener(null);
    rbb4View = null;
  }
}

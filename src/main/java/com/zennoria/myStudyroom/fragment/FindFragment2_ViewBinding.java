/*
 * Connects FindFragment2's bound fields and its onViewClicked handler to the views of the inflated
 * layout. The constructor finds each required view in source, casts it to the field's type, and on
 * four ids installs a DebouncingOnClickListener that forwards to onViewClicked. The rl_main_clock
 * and iv_clock_encourage views have no field in the fragment. They are kept here only so unbind
 * can detach their listeners. unbind may run once: it clears the target and every reference, and a
 * second call throws.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

public class FindFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses null to mark the bindings as cleared.
   */
  public FindFragment2 target;

  public View ivClockSignInClick;
  public View ivClockSubsidyClick;
  public View rlMainClockClick;
  public View ivClockEncourageClick;

  @UiThread
  public FindFragment2_ViewBinding(final FindFragment2 target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing from source. The quoted description names
    // the field in that error.
    target.view_statue = Utils.findRequiredView(source, R.id.view_statue_clock, "field 'view_statue'");
    target.tvMainClockTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_clock_title, "field 'tvMainClockTitle'", TextView.class);
    target.ivMainClock = Utils.findRequiredViewAsType(source, R.id.iv_main_clock, "field 'ivMainClock'", ImageView.class);
    target.tvMainClock = Utils.findRequiredViewAsType(source, R.id.tv_main_clock, "field 'tvMainClock'", TextView.class);
    // This one view is both a field and a click target. It is found once, then cast for the field
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clock_sign_in, "field 'ivClockSignIn' and method 'onViewClicked'");
    target.ivClockSignIn = Utils.castView(view, R.id.iv_clock_sign_in, "field 'ivClockSignIn'", ImageView.class);
    ivClockSignInClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_subsidy, "field 'ivClockSubsidy' and method 'onViewClicked'");
    target.ivClockSubsidy = Utils.castView(view, R.id.iv_clock_subsidy, "field 'ivClockSubsidy'", ImageView.class);
    ivClockSubsidyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewMainClock = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_clock, "field 'recyclerViewMainClock'", RecyclerView.class);
    target.refresh_clock = Utils.findRequiredViewAsType(source, R.id.refresh_clock, "field 'refresh_clock'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    // Only the click is bound here, so the view is found but not cast.
    view = Utils.findRequiredView(source, R.id.rl_main_clock, "method 'onViewClicked'");
    rlMainClockClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_encourage, "method 'onViewClicked'");
    ivClockEncourageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment2 target = this.target;
    // A second unbind hits this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbind.
    target.view_statue = null;
    target.tvMainClockTitle = null;
    target.ivMainClock = null;
    target.tvMainClock = null;
    target.ivClockSignIn = null;
    target.ivClockSubsidy = null;
    target.recyclerViewMainClock = null;
    target.refresh_clock = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;

    // Listeners are removed through the saved views, because the fragment's fields were already
    // nulled above.
    ivClockSignInClick.setOnClickListener(null);
    ivClockSignInClick = null;
    ivClockSubsidyClick.setOnClickListener(null);
    ivClockSubsidyClick = null;
    rlMainClockClick.setOnClickListener(null);
    rlMainClockClick = null;
    ivClockEncourageClick.setOnClickListener(null);
    ivClockEncourageClick = null;
  }
}

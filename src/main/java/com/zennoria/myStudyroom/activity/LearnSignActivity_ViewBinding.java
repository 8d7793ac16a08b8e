/*
 * Binds LearnSignActivity's layout views into its public fields and routes four of them to its
 * onViewClicked(View) switch, then undoes this on unbind. Each view is looked up under the root
 * passed in, and a missing id or a view of the wrong class throws at once, so the layout must
 * contain every id used here. The color row, both buttons and the toolbar's right text are also
 * kept in this object's own fields, because unbind clears their listeners after the activity
 * reference has been dropped.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class LearnSignActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here means the bindings are already cleared.
   */
  public LearnSignActivity target;

  public View viewColor;

  public View viewImmediatelyShare;

  public View viewReleaseClock;

  public View viewToolbarRight;

  @UiThread
  public LearnSignActivity_ViewBinding(LearnSignActivity target) {
    // The decor view is the lookup root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnSignActivity_ViewBinding(final LearnSignActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    // The description names both the field and the method, so an error for a missing view also
    // names the click handler.
    view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onViewClicked'");
    target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    viewColor = view;
    // All four listeners pass the tapped view, and onViewClicked picks the action by its id; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClockPhoto = Utils.findRequiredViewAsType(source, R.id.iv_clock_photo, "field 'ivClockPhoto'", ImageView.class);
    target.tvClockName = Utils.findRequiredViewAsType(source, R.id.tv_clock_name, "field 'tvClockName'", TextView.class);
    target.tvTodayStudyCount = Utils.findRequiredViewAsType(source, R.id.tv_today_study_count, "field 'tvTodayStudyCount'", TextView.class);
    target.tvStudyTodayData = Utils.findRequiredViewAsType(source, R.id.tv_study_today, "field 'tvStudyTodayData'", TextView.class);
    target.tvStudyCountData = Utils.findRequiredViewAsType(source, R.id.tv_study_count, "field 'tvStudyCountData'", TextView.class);
    target.recyclerViewStudyData = Utils.findRequiredViewAsType(source, R.id.recycler_view_study_data, "field 'recyclerViewStudyData'", RecyclerView.class);
    target.llStudySign = Utils.findRequiredViewAsType(source, R.id.ll_study_sign, "field 'llStudySign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_immediately_share, "field 'btnImmediatelyShare' and method 'onViewClicked'");
    target.btnImmediatelyShare = Utils.castView(view, R.id.btn_immediately_share, "field 'btnImmediatelyShare'", Button.class);
    viewImmediatelyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release_clock, "field 'btnReleaseClock' and method 'onViewClicked'");
    target.btnReleaseClock = Utils.castView(view, R.id.btn_release_clock, "field 'btnReleaseClock'", Button.class);
    viewReleaseClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type only, with no listener; the activity captures this ScrollView as the image it
    // shares or publishes.
    target.scrollview_study_sign = Utils.findRequiredViewAsType(source, R.id.scrollview_study_sign, "field 'scrollview_study_sign'", ScrollView.class);
    target.ll_study_sign_bottom = Utils.findRequiredViewAsType(source, R.id.ll_study_sign_bottom, "field 'll_study_sign_bottom'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    viewToolbarRight = view;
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
    LearnSignActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind; any access
    // to them afterwards throws.
    target.toolbarTitle = null;
    target.tvMonthDay = null;
    target.tvYear = null;
    target.llColor = null;
    target.ivClockPhoto = null;
    target.tvClockName = null;
    target.tvTodayStudyCount = null;
    target.tvStudyTodayData = null;
    target.tvStudyCountData = null;
    target.recyclerViewStudyData = null;
    target.llStudySign = null;
    target.btnImmediatelyShare = null;
    target.btnReleaseClock = null;
    target.scrollview_study_sign = null;
    target.ll_study_sign_bottom = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.toolbarRight = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // activity, so the views cannot keep it alive.
    viewColor.setOnClickListener(null);
    viewColor = null;
    viewImmediatelyShare.setOnClickListener(null);
    viewImmediatelyShare = null;
    viewReleaseClock.setOnClickListener(null);
    viewReleaseClock = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
  }
}

/*
 * Binds LearnArchivesActivity's layout views into the activity's fields and wires click handling,
 * then undoes both on unbind. The constructor looks up each view by id under the given root and
 * assigns it to the matching field; it fails at once if an id is missing or the view has the wrong
 * type. Four clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners. unbind may be called only once; afterwards the activity's view fields are null and
 * the views no longer reach the activity through their listeners.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class LearnArchivesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public LearnArchivesActivity target;

  /**
   * Kept apart from the activity's field so unbind can still clear its click listener after the
   * activity's fields have been nulled.
   */
  public View viewToolbarImg;

  public View viewStudyZb;

  public View viewStudyMf;

  public View viewStudyJh;

  @UiThread
  public LearnArchivesActivity_ViewBinding(LearnArchivesActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnArchivesActivity_ViewBinding(final LearnArchivesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // description only feeds that error message.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tv_lean_time = Utils.findRequiredViewAsType(source, R.id.tv_lean_time, "field 'tv_lean_time'", TextView.class);
    target.tv_lean_count_day = Utils.findRequiredViewAsType(source, R.id.tv_lean_count_day, "field 'tv_lean_count_day'", TextView.class);
    target.tvLeanCountHour = Utils.findRequiredViewAsType(source, R.id.tv_lean_count_hour, "field 'tvLeanCountHour'", TextView.class);
    target.tv_lean_count_minute = Utils.findRequiredViewAsType(source, R.id.tv_lean_count_minute, "field 'tv_lean_count_minute'", TextView.class);
    target.tv_lean_num = Utils.findRequiredViewAsType(source, R.id.tv_lean_num, "field 'tv_lean_num'", TextView.class);
    target.tv_lean_duration = Utils.findRequiredViewAsType(source, R.id.tv_lean_duration, "field 'tv_lean_duration'", TextView.class);
    target.tv_lean_connect = Utils.findRequiredViewAsType(source, R.id.tv_lean_connect, "field 'tv_lean_connect'", TextView.class);
    target.tv_lean_watching = Utils.findRequiredViewAsType(source, R.id.tv_lean_watching, "field 'tv_lean_watching'", TextView.class);
    // Clickable views are first found as a plain View and then cast, because the same reference is
    // needed for the typed field, for the listener and for the field unbind uses.
    view = Utils.findRequiredView(source, R.id.toolbar_img, "field 'toolbarImg' and method 'onViewClicked'");
    target.toolbarImg = Utils.castView(view, R.id.toolbar_img, "field 'toolbarImg'", ImageView.class);
    viewToolbarImg = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession; this one calls
    // the no-argument onViewClicked, while the three study views below pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_zb, "field 'tvStudyZb' and method 'onViewClicked'");
    target.tvStudyZb = Utils.castView(view, R.id.tv_study_zb, "field 'tvStudyZb'", TextView.class);
    viewStudyZb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_mf, "field 'tvStudyMf' and method 'onViewClicked'");
    target.tvStudyMf = Utils.castView(view, R.id.tv_study_mf, "field 'tvStudyMf'", TextView.class);
    viewStudyMf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_jh, "field 'tvStudyJh' and method 'onViewClicked'");
    target.tvStudyJh = Utils.castView(view, R.id.tv_study_jh, "field 'tvStudyJh'", TextView.class);
    viewStudyJh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSelfStudyZb = Utils.findRequiredViewAsType(source, R.id.ll_self_study_zb, "field 'rlSelfStudyZb'", LinearLayout.class);
    target.tvSelfStudyCount = Utils.findRequiredViewAsType(source, R.id.tv_self_study_count, "field 'tvSelfStudyCount'", TextView.class);
    target.tvFocusOnLearning = Utils.findRequiredViewAsType(source, R.id.tv_focus_on_learning, "field 'tvFocusOnLearning'", TextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvFocusOnLearning1 = Utils.findRequiredViewAsType(source, R.id.tv_focus_on_learning1, "field 'tvFocusOnLearning1'", TextView.class);
    target.tvSleep1 = Utils.findRequiredViewAsType(source, R.id.tv_sleep1, "field 'tvSleep1'", TextView.class);
    target.tvStraying = Utils.findRequiredViewAsType(source, R.id.tv_straying, "field 'tvStraying'", TextView.class);
    target.tvSleepOut = Utils.findRequiredViewAsType(source, R.id.tv_sleep_out, "field 'tvSleepOut'", TextView.class);
    target.llSelfStudyMf = Utils.findRequiredViewAsType(source, R.id.ll_self_study_mf, "field 'llSelfStudyMf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnArchivesActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call trips the check above even if a step
    // below throws.
    this.target = null;

    target.toolbar_title = null;
    target.tv_lean_time = null;
    target.tv_lean_count_day = null;
    target.tvLeanCountHour = null;
    target.tv_lean_count_minute = null;
    target.tv_lean_num = null;
    target.tv_lean_duration = null;
    target.tv_lean_connect = null;
    target.tv_lean_watching = null;
    target.toolbarImg = null;
    target.tvStudyZb = null;
    target.tvStudyMf = null;
    target.tvStudyJh = null;
    target.rlSelfStudyZb = null;
    target.tvSelfStudyCount = null;
    target.tvFocusOnLearning = null;
    target.tvSleep = null;
    target.tvTotal = null;
    target.tvFocusOnLearning1 = null;
    target.tvSleep1 = null;
    target.tvStraying = null;
    target.tvSleepOut = null;
    target.llSelfStudyMf = null;

    // Removing the listeners matters because each anonymous listener captures the activity;
    // leaving them would keep it reachable from the views.
    viewToolbarImg.setOnClickListener(null);
    viewToolbarImg = null;
    viewStudyZb.setOnClickListener(null);
    viewStudyZb = null;
    viewStudyMf.setOnClickListener(null);
    viewStudyMf = null;
    viewStudyJh.setOnClickListener(null);
    viewStudyJh = null;
  }
}

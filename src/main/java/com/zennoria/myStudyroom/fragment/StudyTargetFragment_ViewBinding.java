/*
 * Binds StudyTargetFragment's six @BindView fields to views in the inflated layout and sets them
 * back to null on unbind, following the ButterKnife Unbinder pattern.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class StudyTargetFragment_ViewBinding implements Unbinder {
  public StudyTargetFragment target;

  @UiThread
  public StudyTargetFragment_ViewBinding(StudyTargetFragment target, View source) {
    this.target = target;

    target.tvStudyTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_target_title, "field 'tvStudyTargetTitle'", TextView.class);
    // et_study_target is looked up as a TextView and et_study_time_table as an EditText, matching
    // the field types. A missing id or a view of another type throws, naming the field.
    target.etStudyTarget = Utils.findRequiredViewAsType(source, R.id.et_study_target, "field 'etStudyTarget'", TextView.class);
    target.rlStudyTarget = Utils.findRequiredViewAsType(source, R.id.rl_study_target, "field 'rlStudyTarget'", RelativeLayout.class);
    target.tvStudyTimeTable = Utils.findRequiredViewAsType(source, R.id.tv_study_time_table, "field 'tvStudyTimeTable'", TextView.class);
    target.etStudyTimeTable = Utils.findRequiredViewAsType(source, R.id.et_study_time_table, "field 'etStudyTimeTable'", EditText.class);
    target.rlStudyTimeTable = Utils.findRequiredViewAsType(source, R.id.rl_study_time_table, "field 'rlStudyTimeTable'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTargetFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudyTargetTitle = null;
    target.etStudyTarget = null;
    target.rlStudyTarget = null;
    target.tvStudyTimeTable = null;
    target.etStudyTimeTable = null;
    target.rlStudyTimeTable = null;
  }
}

/*
 * ButterKnife binding that StudySubsidyActivity gets from ButterKnife.bind. The constructor looks
 * up each annotated view by id in the source view, stores it in the activity's public fields, and
 * wires four views to the activity's onClick through debouncing listeners. Those four views are
 * also kept here so unbind can detach their listeners. unbind clears every bound field and
 * listener once; a second call throws IllegalStateException.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class StudySubsidyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null marks the bindings as cleared.
     */
    public StudySubsidyActivity target;

    /**
     * Kept only so unbind can remove the click listener; the back view has no field on the
     * activity.
     */
    public View viewBack;
    public View viewSubtitle;
    public View viewReceive;
    public View viewRule;

    @UiThread
    public StudySubsidyActivity_ViewBinding(StudySubsidyActivity target) {
        // Binds against the window's decor view, so ids anywhere in the activity's layout are
        // found. The layout must already be set, as the activity's onCreate does before it calls
        // bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudySubsidyActivity_ViewBinding(final StudySubsidyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or has the wrong type;
        // the quoted text names the field in that error.
        target.ivSubsidyTop = Utils.findRequiredViewAsType(source, R.id.iv_subsidy_top, "field 'ivSubsidyTop'", ImageView.class);
        target.tvSubsidyTitle = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title, "field 'tvSubsidyTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_subsidy_subtitle, "field 'tvSubsidySubtitle' and method 'onClick'");
        target.tvSubsidySubtitle = Utils.castView(view, R.id.tv_subsidy_subtitle, "field 'tvSubsidySubtitle'", TextView.class);
        viewSubtitle = view;
        // Clicks on all four wired views go to the same onClick, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStudySubsidyYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_study_subsidy_year_month, "field 'tvStudySubsidyYearMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_study_subsidy_rule, "field 'tvStudySubsidyRule' and method 'onClick'");
        target.tvStudySubsidyRule = Utils.castView(view, R.id.tv_study_subsidy_rule, "field 'tvStudySubsidyRule'", TextView.class);
        viewRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_subsidy_receive, "field 'btnSubsidyReceive' and method 'onClick'");
        target.btnSubsidyReceive = Utils.castView(view, R.id.btn_subsidy_receive, "field 'btnSubsidyReceive'", Button.class);
        viewReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStudySubsidyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_subsidy_time, "field 'tvStudySubsidyTime'", TextView.class);
        // No type cast here: view_statue is a plain View.
        target.view_statue = Utils.findRequiredView(source, R.id.view_statue, "field 'view_statue'");
        target.tvContinuityDay = Utils.findRequiredViewAsType(source, R.id.tv_continuity_day, "field 'tvContinuityDay'", TextView.class);
        target.recyclerViewWeek = Utils.findRequiredViewAsType(source, R.id.recycler_view_week, "field 'recyclerViewWeek'", RecyclerView.class);
        // Looked up only for its listener; nothing is stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_study_subsidy_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudySubsidyActivity target = this.target;
        // target is cleared before the fields, so a repeat call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSubsidyTop = null;
        target.tvSubsidyTitle = null;
        target.tvSubsidySubtitle = null;
        target.tvStudySubsidyYearMonth = null;
        target.tvStudySubsidyRule = null;
        target.btnSubsidyReceive = null;
        target.tvStudySubsidyTime = null;
        target.view_statue = null;
        target.tvContinuityDay = null;
        target.recyclerViewWeek = null;

        // Listeners are removed from the kept views so they no longer refer to the activity.
        viewSubtitle.setOnClickListener(null);
        viewSubtitle = null;
        viewRule.setOnClickListener(null);
        viewRule = null;
        viewReceive.setOnClickListener(null);
        viewReceive = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

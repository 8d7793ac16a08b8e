/*
 * Connects StudyTargetActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's field, and makes the toolbar's right text call
 * the activity's onViewClicked. unbind undoes all of this and may run only once per instance.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class StudyTargetActivity_ViewBinding implements Unbinder {
    public StudyTargetActivity target;

    public View viewToolbarRight;

    @UiThread
    public StudyTargetActivity_ViewBinding(StudyTargetActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyTargetActivity_ViewBinding(final StudyTargetActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.etStudyTarget = Utils.findRequiredViewAsType(source, R.id.et_study_target, "field 'etStudyTarget'", EditText.class);
        target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
        // A single lookup serves both the field and the click listener, so its description names
        // both.
        View view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
        target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
        // Keeps its own reference so unbind can still detach the listener after the activity's
        // fields are cleared.
        viewToolbarRight = view;
        // The debouncing listener drops repeated taps that arrive before the first one has been
        // handled, so onViewClicked does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.etStudyTimeTable = Utils.findRequiredViewAsType(source, R.id.et_study_time_table, "field 'etStudyTimeTable'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyTargetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes a second unbind call throw at the check above.
        this.target = null;

        target.toolbarTitle = null;
        target.etStudyTarget = null;
        target.tvInputCount = null;
        target.toolbarRight = null;
        target.etStudyTimeTable = null;

        // Detaches the listener so the view no longer holds the anonymous class, which captures
        // the activity.
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}

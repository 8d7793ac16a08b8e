/*
 * Binds LianMaiActivity's views by ID and routes clicks on three of them to onViewClicked through
 * ButterKnife's DebouncingOnClickListener. The constructor fills the activity's fields and keeps
 * each clicked view. unbind later clears those fields and removes the listeners. unbind must run
 * only once per binding.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LianMaiActivity_ViewBinding implements Unbinder {
    public LianMaiActivity target;

    /**
     * These keep the clicked views so unbind can detach their listeners.
     */
    public View view2131296394;
    public View view2131297227;
    public View view2131297043;

    @UiThread
    public LianMaiActivity_ViewBinding(LianMaiActivity target) {
        // Uses the window's decor view as the root that all IDs are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LianMaiActivity_ViewBinding(final LianMaiActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired helpers throw when an ID is missing or of the wrong type. The
        // quoted string names the field or method in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.etLearningPlan = Utils.findRequiredViewAsType(source, R.id.et_learning_plan, "field 'etLearningPlan'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_create_room, "field 'btnCreateRoom' and method 'onViewClicked'");
        target.btnCreateRoom = Utils.castView(view, R.id.btn_create_room, "field 'btnCreateRoom'", Button.class);
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_civilization, "field 'tvCivilization' and method 'onViewClicked'");
        target.tvCivilization = Utils.castView(view, R.id.tv_civilization, "field 'tvCivilization'", TextView.class);
        view2131297227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_timer_plan is bound only for its click, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.rl_timer_plan, "method 'onViewClicked'");
        view2131297043 = view;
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
        LianMaiActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.etLearningPlan = null;
        target.btnCreateRoom = null;
        target.tvCivilization = null;

        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        view2131297227.setOnClickListener(null);
        view2131297227 = null;
        view2131297043.setOnClickListener(null);
        view2131297043 = null;
    }
}

/*
 * Binds SettingOtherActivity's toolbar title and cancellation row to the inflated layout and
 * routes debounced taps on that row to onViewClicked. unbind reverses this once: it clears both
 * activity fields, detaches the listener and releases the stored view, and a second call throws
 * IllegalStateException.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class SettingOtherActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    public SettingOtherActivity target;

    /**
     * Held so unbind can remove the click listener set in the constructor.
     */
    public View cancellationView;

    @UiThread
    public SettingOtherActivity_ViewBinding(SettingOtherActivity target) {
        // Looks up views under the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingOtherActivity_ViewBinding(final SettingOtherActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view;
        // A layout without rl_cancellation makes binding throw instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.rl_cancellation, "field 'rlCancellation' and method 'onViewClicked'");
        target.rlCancellation = Utils.castView(view, R.id.rl_cancellation, "field 'rlCancellation'", RelativeLayout.class);
        cancellationView = view;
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
        SettingOtherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.rlCancellation = null;

        cancellationView.setOnClickListener(null);
        cancellationView = null;
    }
}

/*
 * Connects TemerActivity to its layout with ButterKnife. The constructor finds each required view
 * by id, stores it in the activity's fields and routes clicks on both image buttons to one
 * onViewClicked(View) handler. unbind clears the fields and listeners and may run only once.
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

public class TemerActivity_ViewBinding implements Unbinder {
    public TemerActivity target;

    public View viewIvTemerStart;

    public View viewIvTemerRotate;

    @UiThread
    public TemerActivity_ViewBinding(TemerActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemerActivity_ViewBinding(final TemerActivity target, View source) {
        this.target = target;

        View view;
        // One local variable is reused for both clickable views, and each view is also saved in
        // its own field for unbind.
        view = Utils.findRequiredView(source, R.id.iv_temer_start, "field 'ivTemerStart' and method 'onViewClicked'");
        target.ivTemerStart = Utils.castView(view, R.id.iv_temer_start, "field 'ivTemerStart'", ImageView.class);
        viewIvTemerStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on, so the activity can tell the two buttons apart by id
                // in a switch.
                target.onViewClicked(v);
            }
        });
        target.tvTemerDate = Utils.findRequiredViewAsType(source, R.id.tv_temer_date, "field 'tvTemerDate'", TextView.class);
        target.tvTemerTemer = Utils.findRequiredViewAsType(source, R.id.tv_temer_temer, "field 'tvTemerTemer'", TextView.class);
        target.tvTemerText = Utils.findRequiredViewAsType(source, R.id.tv_temer_text, "field 'tvTemerText'", TextView.class);
        target.tvTemerTimerOut = Utils.findRequiredViewAsType(source, R.id.tv_temer_timer_out, "field 'tvTemerTimerOut'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_temer_rotate, "field 'ivTemerRotate' and method 'onViewClicked'");
        target.ivTemerRotate = Utils.castView(view, R.id.iv_temer_rotate, "field 'ivTemerRotate'", ImageView.class);
        viewIvTemerRotate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_temer_timer_out = Utils.findRequiredViewAsType(source, R.id.ll_temer_timer_out, "field 'll_temer_timer_out'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemerActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTemerStart = null;
        target.tvTemerDate = null;
        target.tvTemerTemer = null;
        target.tvTemerText = null;
        target.tvTemerTimerOut = null;
        target.ivTemerRotate = null;
        target.ll_temer_timer_out = null;

        // Both listeners are detached so the views stop referencing the activity, which the
        // anonymous listeners capture.
        viewIvTemerStart.setOnClickListener(null);
        viewIvTemerStart = null;
        viewIvTemerRotate.setOnClickListener(null);
        viewIvTemerRotate = null;
    }
}

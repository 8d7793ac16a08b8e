/*
 * Connects the views of RechargeActivity to its fields by id through Butterknife. Clicks on both
 * recharge note values and on the recharge button go to the one onViewClicked method, which
 * receives the clicked view. unbind clears every field, removes the three click listeners and
 * leaves the binding unusable.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RechargeActivity_ViewBinding implements Unbinder {
    public RechargeActivity target;

    /**
     * The three clickable views are kept here because unbind detaches their listeners after the
     * activity fields are cleared.
     */
    public View noteValue0View;
    public View noteValue1View;
    public View btnRechargeView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Without an explicit root, the ids are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup fails if the id is absent or the view is not of the given class,
        // naming the field in the error.
        target.ll_balance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.recyclerViewRecharge = Utils.findRequiredViewAsType(source, R.id.recycler_view_recharge, "field 'recyclerViewRecharge'", RecyclerView.class);
        // The plain lookup is followed by castView so the same view can serve both the field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_recharge_note_value0, "field 'tvRechargeNoteValue0' and method 'onViewClicked'");
        target.tvRechargeNoteValue0 = Utils.castView(view, R.id.tv_recharge_note_value0, "field 'tvRechargeNoteValue0'", TextView.class);
        noteValue0View = view;
        // Debouncing drops a second click arriving right after the first, so the handler runs once
        // per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_note_value1, "field 'tvRechargeNoteValue1' and method 'onViewClicked'");
        target.tvRechargeNoteValue1 = Utils.castView(view, R.id.tv_recharge_note_value1, "field 'tvRechargeNoteValue1'", TextView.class);
        noteValue1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This follows the same pattern as the two note values: a typed field, a kept view, and a
        // debounced click that reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        btnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWalletContent = Utils.findRequiredViewAsType(source, R.id.tv_wallet_content, "field 'tvWalletContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_balance = null;
        target.toolbarTitle = null;
        target.tvUserPhone = null;
        target.tvBalance = null;
        target.recyclerViewRecharge = null;
        target.tvRechargeNoteValue0 = null;
        target.tvRechargeNoteValue1 = null;
        target.btnRecharge = null;
        target.tvWalletContent = null;

        // Listeners are removed so the views no longer hold the click handlers, and through them
        // the activity.
        noteValue0View.setOnClickListener(null);
        noteValue0View = null;
        noteValue1View.setOnClickListener(null);
        noteValue1View = null;
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
    }
}

/*
 * Connects the views of BindAlibabaActivity to its fields by id through Butterknife and routes
 * clicks on the recharge button to onViewClicked. On unbind it clears those fields and the
 * listener again. Both constructors are marked for the UI thread.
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

public class BindAlibabaActivity_ViewBinding implements Unbinder {
    public BindAlibabaActivity target;

    public View btnRechargeView;

    @UiThread
    public BindAlibabaActivity_ViewBinding(BindAlibabaActivity target) {
        // With only the activity given, the window's decor view is the root that the ids are
        // searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindAlibabaActivity_ViewBinding(final BindAlibabaActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The quoted description names the field and method in the error raised when the layout
        // has no such view.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        // The raw view is kept so unbind can detach its click listener after the activity field is
        // cleared.
        btnRechargeView = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAlibabaUser = Utils.findRequiredViewAsType(source, R.id.tv_alibaba_user, "field 'tvAlibabaUser'", TextView.class);
        target.etTvAlibabaUser = Utils.findRequiredViewAsType(source, R.id.et_tv_alibaba_user, "field 'etTvAlibabaUser'", EditText.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindAlibabaActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.btnRecharge = null;
        target.tvAlibabaUser = null;
        target.etTvAlibabaUser = null;
        target.tvUserName = null;
        target.etUserName = null;

        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
    }
}

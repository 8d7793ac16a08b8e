/*
 * Links the account-change screen's views to its fields and forwards taps on the get-code and
 * submit views to its onViewClicked. The constructor finds each view by id under the source view,
 * fails if one is missing or of the wrong type, and keeps both clickable views so unbind can
 * detach their listeners. unbind nulls the screen's view fields and clears both listeners, and any
 * second call throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class ModifyAlAccountActivity_ViewBinding implements Unbinder {
    private ModifyAlAccountActivity target;

    private View getCodeView;
    private View rechargeView;

    @UiThread
    public ModifyAlAccountActivity_ViewBinding(ModifyAlAccountActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyAlAccountActivity_ViewBinding(final ModifyAlAccountActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvVerificationPhone = Utils.findRequiredViewAsType(source, R.id.tv_verification_phone, "field 'tvVerificationPhone'", TextView.class);
        target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // One lookup serves both the field and the click handler, since both refer to tv_get_code.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to onViewClicked,
        // which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        // Kept so unbind can remove this listener later.
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyAlAccountActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later call hits the check above.
        this.target = null;

        target.toolbarTitle = null;
        target.tvVerificationPhone = null;
        target.tvSms = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnRecharge = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}

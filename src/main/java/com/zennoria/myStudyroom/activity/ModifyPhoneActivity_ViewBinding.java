/*
 * Links the phone-change screen's views to its fields and forwards taps on the get-code and submit
 * views to its onViewClicked. The constructor finds each of the nine views by id under the source
 * view, failing on a missing or wrongly typed one. It keeps the two clickable views so their
 * listeners can be detached. unbind nulls every view field and clears both listeners, and a second
 * call throws.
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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    private View getCodeView;
    private View rechargeView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The plain lookups for the display and input views carry no listeners.
        target.tvModifyPhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone_content, "field 'tvModifyPhoneContent'", TextView.class);
        target.etLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", EditText.class);
        target.tvNewPhone = Utils.findRequiredViewAsType(source, R.id.tv_new_phone, "field 'tvNewPhone'", TextView.class);
        target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
        target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // One lookup serves both the field and the click handler, since both refer to tv_get_code.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to onViewClicked,
        // where the number is checked before a code is requested.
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
        ModifyPhoneActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later call hits the check above.
        this.target = null;

        target.toolbarTitle = null;
        target.tvModifyPhoneContent = null;
        target.etLoginPass = null;
        target.tvNewPhone = null;
        target.etNewPhone = null;
        target.tvSms = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnRecharge = null;

        // Only the two clickable views were given listeners, so only they need clearing.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}

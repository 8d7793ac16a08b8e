/*
 * Wires WalletActivity's @BindView fields and its onViewClicked handler for ButterKnife. The
 * constructor looks up each id in the source view and casts the view to the field's type. For the
 * five clickable ids it also installs a debouncing listener that forwards to target.onViewClicked.
 * Those five views are kept in fields only so unbind can detach their listeners. unbind nulls
 * every bound field on the target and may run once; a second call throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null after unbind, which is how a repeated unbind is detected.
     */
    public WalletActivity target;

    /**
     * These views are held only so unbind can remove their click listeners. tv_n_d_note has no
     * field in the activity, so noteView is the only reference to it.
     */
    public View btnSaveView;
    public View toolbarRightView;
    public View walletDetailsView;
    public View xingBiView;
    public View noteView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // The window's decor view is the search root, so every id must exist in the activity's
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // Each description string goes into the exception ButterKnife throws when the id is
        // missing or the view has another type. The lookup never returns null.
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // A clickable id is looked up once. The same view object is then cast for the field and
        // given the listener, so stored view and listened view cannot differ.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding. onViewClicked
        // then switches on the view id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
        target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
        toolbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.tvWalletContent = Utils.findRequiredViewAsType(source, R.id.tv_wallet_content, "field 'tvWalletContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wallet_n_d_details, "field 'tvWalletNDDetails' and method 'onViewClicked'");
        target.tvWalletNDDetails = Utils.castView(view, R.id.tv_wallet_n_d_details, "field 'tvWalletNDDetails'", TextView.class);
        walletDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
        target.tvXingbiIncome = Utils.findRequiredViewAsType(source, R.id.tv_xingbi_income, "field 'tvXingbiIncome'", TextView.class);
        target.tvXingbiIncomeValue = Utils.findRequiredViewAsType(source, R.id.tv_xingbi_income_value, "field 'tvXingbiIncomeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_xing_bi, "field 'rlXingBi' and method 'onViewClicked'");
        target.rlXingBi = Utils.castView(view, R.id.rl_xing_bi, "field 'rlXingBi'", RelativeLayout.class);
        xingBiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_n_d_note is only a click source. No field is assigned, so the activity reaches it
        // only through onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_n_d_note, "method 'onViewClicked'");
        noteView = view;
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
        WalletActivity target = this.target;
        // A second call fails fast instead of nulling fields that are already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer points at the
        // activity even if a later line fails.
        this.target = null;

        target.tvRecharge = null;
        target.tvMoney = null;
        target.btnSave = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.llMoney = null;
        target.tvWalletContent = null;
        target.tvWalletNDDetails = null;
        target.rlMoney = null;
        target.tvXingbiIncome = null;
        target.tvXingbiIncomeValue = null;
        target.rlXingBi = null;

        // Each listener captures target, so removing them stops clicks from reaching the unbound
        // activity.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
        walletDetailsView.setOnClickListener(null);
        walletDetailsView = null;
        xingBiView.setOnClickListener(null);
        xingBiView = null;
        noteView.setOnClickListener(null);
        noteView = null;
    }
}

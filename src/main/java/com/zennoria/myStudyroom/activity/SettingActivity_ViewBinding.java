/*
 * Connects SettingActivity's fields and click handling to its inflated layout. The constructor
 * looks up each id in the source view, casts it into the activity's field where one exists, and
 * gives each of the eleven clickable views a debouncing listener that forwards to onViewClicked,
 * keeping those views in this object's own fields. unbind clears the twelve activity fields,
 * detaches those listeners and drops the references, and may run only once per binding.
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

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which treats a null value as proof that bindings were already
     * cleared.
     */
    public SettingActivity target;

    /**
     * Kept only so unbind can remove each click listener; rows without an activity field are held
     * nowhere else.
     */
    public View resetPassView;
    public View resetPhoneView;
    public View checkVersionView;
    public View clearCacheView;
    public View aboutView;
    public View exitLoginView;
    public View contactUsView;
    public View privacyView;
    public View thirdBindView;
    public View officialQqView;
    public View otherView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw an exception naming the field or method when the layout
        // lacks the id, so a renamed id breaks binding at startup instead of leaving a null field.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once, cast into the field, and
        // stored for unbind.
        view = Utils.findRequiredView(source, R.id.rl_reset_pass, "field 'rlResetPass' and method 'onViewClicked'");
        target.rlResetPass = Utils.castView(view, R.id.rl_reset_pass, "field 'rlResetPass'", RelativeLayout.class);
        resetPassView = view;
        // Debounced, so a rapid double tap delivers one onViewClicked; each listener passes the
        // tapped view, whose id selects the case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvResetPhone = Utils.findRequiredViewAsType(source, R.id.tv_reset_phone, "field 'tvResetPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_reset_phone, "field 'rlResetPhone' and method 'onViewClicked'");
        target.rlResetPhone = Utils.castView(view, R.id.rl_reset_phone, "field 'rlResetPhone'", RelativeLayout.class);
        resetPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_version, "field 'rlCheckVersion' and method 'onViewClicked'");
        target.rlCheckVersion = Utils.castView(view, R.id.rl_check_version, "field 'rlCheckVersion'", RelativeLayout.class);
        checkVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
        target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
        target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onViewClicked'");
        target.tvExitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'", TextView.class);
        exitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContactus = Utils.findRequiredViewAsType(source, R.id.tv_contactus, "field 'tvContactus'", TextView.class);
        target.textVerson = Utils.findRequiredViewAsType(source, R.id.text_verson, "field 'textVerson'", TextView.class);
        target.tv_qq_value = Utils.findRequiredViewAsType(source, R.id.tv_qq_value, "field 'tv_qq_value'", TextView.class);
        // These five rows have no field in the activity and are bound only for their click
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_contactus, "method 'onViewClicked'");
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_thrid_bind, "method 'onViewClicked'");
        thirdBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_official_qq, "method 'onViewClicked'");
        officialQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other, "method 'onViewClicked'");
        otherView = view;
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
        SettingActivity target = this.target;
        // A second unbind throws instead of working on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields leaves the activity with no view references after unbinding.
        target.toolbarTitle = null;
        target.rlResetPass = null;
        target.tvResetPhone = null;
        target.rlResetPhone = null;
        target.rlCheckVersion = null;
        target.rlClearCache = null;
        target.rlAbout = null;
        target.tvCacheSize = null;
        target.tvExitLogin = null;
        target.tvContactus = null;
        target.textVerson = null;
        target.tv_qq_value = null;

        // Each stored view is non-null here, because the constructor either assigns all eleven or
        // throws.
        resetPassView.setOnClickListener(null);
        resetPassView = null;
        resetPhoneView.setOnClickListener(null);
        resetPhoneView = null;
        checkVersionView.setOnClickListener(null);
        checkVersionView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        exitLoginView.setOnClickListener(null);
        exitLoginView = null;
        contactUsView.setOnClickListener(null);
        contactUsView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        thirdBindView.setOnClickListener(null);
        thirdBindView = null;
        officialQqView.setOnClickListener(null);
        officialQqView = null;
        otherView.setOnClickListener(null);
        otherView = null;
    }
}

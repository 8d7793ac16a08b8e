/*
 * Generated ButterKnife binder for MineFragment. Its constructor fills the seven @BindView fields
 * from the source view and wires five clickable rows to onViewClicked through debouncing
 * listeners. unbind reverses both steps, and it can run only once per binder.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which makes a second unbind call throw.
     */
    public MineFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    public View viewInfo;
    public View viewMineCode;
    public View viewMyWallet;
    public View viewMyZan;
    public View viewStudyCompanion;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is missing from the layout, and
        // the quoted text names the field or method in that message.
        target.view_statue = Utils.findRequiredView(source, R.id.view_statue_mine, "field 'view_statue'");
        // Only the @BindView fields are filled here; the other MineFragment views come from
        // findViewById in initView.
        target.textHuodong = Utils.findRequiredViewAsType(source, R.id.text_huodong, "field 'textHuodong'", TextView.class);
        target.ll_huodong = Utils.findRequiredViewAsType(source, R.id.ll_huodong, "field 'll_huodong'", LinearLayout.class);
        target.tv_mine_education = Utils.findRequiredViewAsType(source, R.id.tv_mine_education, "field 'tv_mine_education'", TextView.class);
        target.tv_user_no_login = Utils.findRequiredViewAsType(source, R.id.tv_user_no_login, "field 'tv_user_no_login'", TextView.class);
        target.tv_my_niudun = Utils.findRequiredViewAsType(source, R.id.tv_my_niudun, "field 'tv_my_niudun'", TextView.class);
        target.tv_my_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_my_zan_num, "field 'tv_my_zan_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
        viewInfo = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself
        // after the previous one, so fast double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each row gets its own listener, but all of them call the same onViewClicked, which tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_mine_code, "method 'onViewClicked'");
        viewMineCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_wallet, "method 'onViewClicked'");
        viewMyWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_zan, "method 'onViewClicked'");
        viewMyZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_study_companion, "method 'onViewClicked'");
        viewStudyCompanion = view;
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
        MineFragment target = this.target;
        // Reading target into a local and nulling the field first makes a second call fail with
        // this exception instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_statue = null;
        target.textHuodong = null;
        target.ll_huodong = null;
        target.tv_mine_education = null;
        target.tv_user_no_login = null;
        target.tv_my_niudun = null;
        target.tv_my_zan_num = null;

        // Removing the listeners drops their references to the fragment; the view fields are then
        // nulled.
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewMineCode.setOnClickListener(null);
        viewMineCode = null;
        viewMyWallet.setOnClickListener(null);
        viewMyWallet = null;
        viewMyZan.setOnClickListener(null);
        viewMyZan = null;
        viewStudyCompanion.setOnClickListener(null);
        viewStudyCompanion = null;
    }
}

/*
 * Binds the views in EncourageIncomeActivity's layout to its public fields using ButterKnife's
 * lookup helpers, and sends clicks on six of them to the activity's onViewClicked method. The
 * constructor must run on the UI thread after the layout is set. Every lookup is required, so an
 * id that is missing or has the wrong type fails here. The holder keeps the activity and each
 * clickable view so that unbind can later null the activity's fields and detach the listeners.
 * unbind may run only once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class EncourageIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  public EncourageIncomeActivity activity;

  /**
   * Clickable views are kept apart from the activity's fields, so unbind can still reach them to
   * remove their listeners after those fields are nulled.
   */
  public View toolbarRightView;
  public View btnWithdrawalView;
  public View btnExchangeNDView;
  public View tvSRMXView;
  public View tvTXJLView;
  public View tvDHJLView;

  /**
   * Searches from the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  @UiThread
  public EncourageIncomeActivity_ViewBinding(EncourageIncomeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EncourageIncomeActivity_ViewBinding(final EncourageIncomeActivity activity,
      View source) {
    this.activity = activity;

    activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once and then cast, so a
    // missing-view error names both the field and the method.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    activity.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // Each listener passes the clicked view itself to onViewClicked, so all six targets share one
    // handler; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvXBBalance = Utils.findRequiredViewAsType(source, R.id.tv_x_b_balance, "field 'tvXBBalance'", TextView.class);
    activity.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onViewClicked'");
    activity.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
    btnWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange_n_d, "field 'btn_exchange_n_d' and method 'onViewClicked'");
    activity.btn_exchange_n_d = Utils.castView(view, R.id.btn_exchange_n_d, "field 'btn_exchange_n_d'", Button.class);
    btnExchangeNDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // Display-only views such as this layout get no listener, so no reference to them is stored
    // here.
    activity.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    activity.tvXBIncome = Utils.findRequiredViewAsType(source, R.id.tv_x_b_income, "field 'tvXBIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_s_r_m_x, "field 'tvSRMX' and method 'onViewClicked'");
    activity.tvSRMX = Utils.castView(view, R.id.tv_s_r_m_x, "field 'tvSRMX'", TextView.class);
    tvSRMXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_t_x_j_l, "field 'tvTXJL' and method 'onViewClicked'");
    activity.tvTXJL = Utils.castView(view, R.id.tv_t_x_j_l, "field 'tvTXJL'", TextView.class);
    tvTXJLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_d_h_j_l, "field 'tvDHJL' and method 'onViewClicked'");
    activity.tvDHJL = Utils.castView(view, R.id.tv_d_h_j_l, "field 'tvDHJL'", TextView.class);
    tvDHJLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.viewpager_encourage_in = Utils.findRequiredViewAsType(source, R.id.viewpager_encourage_in, "field 'viewpager_encourage_in'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncourageIncomeActivity target = this.activity;
    // A second call finds the reference already cleared and throws instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes this call the only one that releases the bindings.
    this.activity = null;

    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.tvXBBalance = null;
    target.tvMoney = null;
    target.btnWithdrawal = null;
    target.btn_exchange_n_d = null;
    target.llMoney = null;
    target.tvXBIncome = null;
    target.tvSRMX = null;
    target.tvTXJL = null;
    target.tvDHJL = null;
    target.viewpager_encourage_in = null;

    // Listeners are removed through the views held here rather than through the activity's fields,
    // which were nulled just above.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    btnExchangeNDView.setOnClickListener(null);
    btnExchangeNDView = null;
    tvSRMXView.setOnClickListener(null);
    tvSRMXView = null;
    tvTXJLView.setOnClickListener(null);
    tvTXJLView = null;
    tvDHJLView.setOnClickListener(null);
    tvDHJLView = null;
  }
}

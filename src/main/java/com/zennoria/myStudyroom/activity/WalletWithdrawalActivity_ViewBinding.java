/*
 * Binds the withdrawal screen's views into public fields of its activity and sends taps on seven
 * clickable views to the activity's single onViewClicked method. The constructor looks up each
 * view by id under a root view. A missing view, or one of the wrong type, makes ButterKnife throw
 * an exception whose message names the field. The constructor also keeps the clickable views in
 * this object's own fields. unbind reverses this work in order: it clears the activity's view
 * fields, then removes each stored listener and drops the view, and it succeeds only once per
 * binding.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.ClearEditText;

public class WalletWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and unbind uses that null to
   * detect a second call.
   */
  public WalletWithdrawalActivity target;

  /**
   * The clickable views are held here as well as on the activity, so that unbind can still reach
   * them to remove listeners after the activity's fields are cleared.
   */
  public View toolbarRightView;

  public View allWithdrawalAmountView;

  public View exchangeView;

  public View payMethodView;

  public View wxMethodView;

  public View wxSelectView;

  public View alSelectView;

  @UiThread
  public WalletWithdrawalActivity_ViewBinding(WalletWithdrawalActivity target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawalActivity_ViewBinding(final WalletWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is fetched untyped first so the same instance can get the click listener, then cast
    // for the typed field; the description string appears in the exception if the lookup or cast
    // fails.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // ButterKnife's debouncing listener collapses quick repeated taps, so a double tap does not
    // call the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view forwards to the same method, which must tell the views apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvComeInXingBi = Utils.findRequiredViewAsType(source, R.id.tv_come_in_xing_bi, "field 'tvComeInXingBi'", TextView.class);
    target.tvWalletWithdrawalValue = Utils.findRequiredViewAsType(source, R.id.tv_wallet_withdrawal_value, "field 'tvWalletWithdrawalValue'", TextView.class);
    target.rlWithdrawalXingBi = Utils.findRequiredViewAsType(source, R.id.rl_withdrawal_xing_bi, "field 'rlWithdrawalXingBi'", LinearLayout.class);
    target.etExchangeMoney = Utils.findRequiredViewAsType(source, R.id.et_exchange_money, "field 'etExchangeMoney'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal_amount, "field 'tvAllWithdrawalAmount' and method 'onViewClicked'");
    target.tvAllWithdrawalAmount = Utils.castView(view, R.id.tv_all_withdrawal_amount, "field 'tvAllWithdrawalAmount'", TextView.class);
    allWithdrawalAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWithdrawalWallet = Utils.findRequiredViewAsType(source, R.id.rl_withdrawal_wallet, "field 'rlWithdrawalWallet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivItemPaySelect = Utils.findRequiredViewAsType(source, R.id.iv_item_pay_select, "field 'ivItemPaySelect'", ImageView.class);
    target.ivItemPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_pay_icon, "field 'ivItemPayIcon'", ImageView.class);
    target.tvItemPayName = Utils.findRequiredViewAsType(source, R.id.tv_item_pay_name, "field 'tvItemPayName'", TextView.class);
    target.tvItemPaySubname = Utils.findRequiredViewAsType(source, R.id.tv_item_pay_subname, "field 'tvItemPaySubname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_item_pay_method, "field 'btnItemPayMethod' and method 'onViewClicked'");
    target.btnItemPayMethod = Utils.castView(view, R.id.btn_item_pay_method, "field 'btnItemPayMethod'", Button.class);
    payMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivItemWxSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_wx_select, "field 'ivItemWxSelect'", ImageView.class);
    target.ivItemWxIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_wx_icon, "field 'ivItemWxIcon'", ImageView.class);
    target.tvItemWxName = Utils.findRequiredViewAsType(source, R.id.tv_item_wx_name, "field 'tvItemWxName'", TextView.class);
    target.tvItemWxSubname = Utils.findRequiredViewAsType(source, R.id.tv_item_wx_subname, "field 'tvItemWxSubname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_item_wx_method, "field 'btnItemWxMethod' and method 'onViewClicked'");
    target.btnItemWxMethod = Utils.castView(view, R.id.btn_item_wx_method, "field 'btnItemWxMethod'", Button.class);
    wxMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWithdrawalMethod = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_method, "field 'llWithdrawalMethod'", LinearLayout.class);
    target.tv_withdrawal_amount_note = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount_note, "field 'tv_withdrawal_amount_note'", TextView.class);
    // The two selection rows get only a click listener and no activity field, so they are
    // reachable only through the stored view fields of this binding.
    view = Utils.findRequiredView(source, R.id.rl_item_wx_select, "method 'onViewClicked'");
    wxSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_al_select, "method 'onViewClicked'");
    alSelectView = view;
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
    WalletWithdrawalActivity target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any fields are touched, so a failure later in this method still
    // marks the binding as used.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.tvComeInXingBi = null;
    target.tvWalletWithdrawalValue = null;
    target.rlWithdrawalXingBi = null;
    target.etExchangeMoney = null;
    target.tvAllWithdrawalAmount = null;
    target.rlWithdrawalWallet = null;
    target.btnExchange = null;
    target.ivItemPaySelect = null;
    target.ivItemPayIcon = null;
    target.tvItemPayName = null;
    target.tvItemPaySubname = null;
    target.btnItemPayMethod = null;
    target.ivItemWxSelect = null;
    target.ivItemWxIcon = null;
    target.tvItemWxName = null;
    target.tvItemWxSubname = null;
    target.btnItemWxMethod = null;
    target.llWithdrawalMethod = null;
    target.tv_withdrawal_amount_note = null;

    // Removing the listeners stops the views from calling back into the activity after it is
    // unbound; each stored view is then dropped.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    allWithdrawalAmountView.setOnClickListener(null);
    allWithdrawalAmountView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    payMethodView.setOnClickListener(null);
    payMethodView = null;
    wxMethodView.setOnClickListener(null);
    wxMethodView = null;
    wxSelectView.setOnClickListener(null);
    wxSelectView = null;
    alSelectView.setOnClickListener(null);
    alSelectView = null;
  }
}

/*
 * Binds the views in ExchangeNDActivity's layout to its public fields using ButterKnife helpers.
 * Clicks on the toolbar action, the fill-all label and the exchange button go to the activity's
 * onViewClicked. Every lookup is required, so a missing id or wrong type fails during binding
 * rather than later. The three clickable views are held here, so unbind can detach their listeners
 * after nulling the activity's fields; unbind throws if it runs a second time.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.ClearEditText;

public class ExchangeNDActivity_ViewBinding implements Unbinder {
  public ExchangeNDActivity activity;

  /**
   * Kept so unbind can reach the view to clear its listener after the activity's matching field
   * has been nulled.
   */
  public View toolbarRightView;
  public View tvAllExchangeView;
  public View btnExchangeView;

  @UiThread
  public ExchangeNDActivity_ViewBinding(ExchangeNDActivity activity) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeNDActivity_ViewBinding(final ExchangeNDActivity activity, View source) {
    this.activity = activity;

    activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    activity.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    activity.tv_exchange_money = Utils.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'tv_exchange_money'", TextView.class);
    // Only a plain View is requested for the divider, so no type cast is checked.
    activity.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    activity.et_exchange_balance = Utils.findRequiredViewAsType(source, R.id.et_exchange_balance, "field 'et_exchange_balance'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all_exchange, "field 'tvAllExchange' and method 'onViewClicked'");
    activity.tvAllExchange = Utils.castView(view, R.id.tv_all_exchange, "field 'tvAllExchange'", TextView.class);
    tvAllExchangeView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on fill-all or
    // exchange produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
    activity.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvExchangeHuodong = Utils.findRequiredViewAsType(source, R.id.tv_exchange_huodong, "field 'tvExchangeHuodong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeNDActivity target = this.activity;
    // A null activity means unbind already ran, so a second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.tvExchange = null;
    target.tv_exchange_money = null;
    target.viewLine = null;
    target.et_exchange_balance = null;
    target.tvAllExchange = null;
    target.btnExchange = null;
    target.tvExchangeHuodong = null;

    // Each listener is removed through the stored view, not the activity's now-null field, so
    // clicks after unbinding reach no handler.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    tvAllExchangeView.setOnClickListener(null);
    tvAllExchangeView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
  }
}

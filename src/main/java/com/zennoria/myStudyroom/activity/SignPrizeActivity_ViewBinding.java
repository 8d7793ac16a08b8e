/*
 * Connects SignPrizeActivity's annotated view fields to views found under a root view and routes
 * clicks on four of them to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the root. Each clickable view is kept in a field so unbind can detach its
 * listener, and unbind nulls every field it set on the activity.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class SignPrizeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind then finds null and throws.
   */
  public SignPrizeActivity target;

  /**
   * Held only so unbind can remove the click listener that was added to this view.
   */
  public View goUsedView;
  public View signPrizeView;
  public View ljgzView;
  public View sygzView;

  @UiThread
  public SignPrizeActivity_ViewBinding(SignPrizeActivity target) {
    // The decor view is the window's top view, so every id in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignPrizeActivity_ViewBinding(final SignPrizeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or has a different type, so layout and field
    // declarations must stay in step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivSignPrizeSound = Utils.findRequiredViewAsType(source, R.id.iv_sign_prize_sound, "field 'ivSignPrizeSound'", ImageView.class);
    target.ivSignPrizeBroadcast = Utils.findRequiredViewAsType(source, R.id.iv_sign_prize_broadcast, "field 'ivSignPrizeBroadcast'", TextView.class);
    target.tvMyMoneyStr = Utils.findRequiredViewAsType(source, R.id.tv_my_money_str, "field 'tvMyMoneyStr'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.tvMyMoneyUn = Utils.findRequiredViewAsType(source, R.id.tv_my_money_un, "field 'tvMyMoneyUn'", TextView.class);
    // The description string names both the field and the method, so a failed lookup reports both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.tv_go_used, "field 'tvGoUsed' and method 'onClick'");
    target.tvGoUsed = Utils.castView(view, R.id.tv_go_used, "field 'tvGoUsed'", TextView.class);
    goUsedView = view;
    // DebouncingOnClickListener drops repeated clicks fired in quick succession, guarding the sign
    // and share requests against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch view's own listener is set in the activity's initSwitchListener, not here.
    target.iv_switch_t = Utils.findRequiredViewAsType(source, R.id.iv_switch_t, "field 'iv_switch_t'", ImageView.class);
    target.tvEverydaySign = Utils.findRequiredViewAsType(source, R.id.tv_everyday_sign, "field 'tvEverydaySign'", TextView.class);
    target.tvEverydaySignTip = Utils.findRequiredViewAsType(source, R.id.tv_everyday_sign_tip, "field 'tvEverydaySignTip'", TextView.class);
    target.recyclerViewSign = Utils.findRequiredViewAsType(source, R.id.recycler_view_sign, "field 'recyclerViewSign'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_prize, "field 'btnSignPrize' and method 'onClick'");
    target.btnSignPrize = Utils.castView(view, R.id.btn_sign_prize, "field 'btnSignPrize'", Button.class);
    signPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both rule tabs send their clicks to the same onClick, which passes them on to switchRuleTab.
    view = Utils.findRequiredView(source, R.id.tv_ljgz, "field 'tvLjgz' and method 'onClick'");
    target.tvLjgz = Utils.castView(view, R.id.tv_ljgz, "field 'tvLjgz'", TextView.class);
    ljgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sygz, "field 'tvSygz' and method 'onClick'");
    target.tvSygz = Utils.castView(view, R.id.tv_sygz, "field 'tvSygz'", TextView.class);
    sygzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGzContent = Utils.findRequiredViewAsType(source, R.id.tv_gz_content, "field 'tvGzContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignPrizeActivity target = this.target;
    // Calling unbind twice fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.ivSignPrizeSound = null;
    target.ivSignPrizeBroadcast = null;
    target.tvMyMoneyStr = null;
    target.tvMyMoney = null;
    target.tvMyMoneyUn = null;
    target.tvGoUsed = null;
    target.iv_switch_t = null;
    target.tvEverydaySign = null;
    target.tvEverydaySignTip = null;
    target.recyclerViewSign = null;
    target.btnSignPrize = null;
    target.tvLjgz = null;
    target.tvSygz = null;
    target.tvGzContent = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    goUsedView.setOnClickListener(null);
    goUsedView = null;
    signPrizeView.setOnClickListener(null);
    signPrizeView = null;
    ljgzView.setOnClickListener(null);
    ljgzView = null;
    sygzView.setOnClickListener(null);
    sygzView = null;
  }
}

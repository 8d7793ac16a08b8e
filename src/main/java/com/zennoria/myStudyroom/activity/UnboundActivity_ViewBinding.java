/*
 * Finds `UnboundActivity`'s views under a root view and assigns them to its fields. Taps on the
 * get-code label and the save button are routed to `onViewClicked`. Those two views are kept so
 * `unbind` can detach their listeners. Each lookup fails with an exception if the id is missing or
 * the view has the wrong type.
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

public class UnboundActivity_ViewBinding implements Unbinder {
  public UnboundActivity target;

  /**
   * Kept only so `unbind` can remove its click listener; `saveView` serves the same purpose for
   * the save button.
   */
  public View getCodeView;

  public View saveView;

  @UiThread
  public UnboundActivity_ViewBinding(UnboundActivity target) {
    // With no root given, searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnboundActivity_ViewBinding(final UnboundActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvVerificationPhone = Utils.findRequiredViewAsType(source, R.id.tv_verification_phone, "field 'tvVerificationPhone'", TextView.class);
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps asks for only one
    // SMS.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbound_save, "field 'btnUnboundSave' and method 'onViewClicked'");
    target.btnUnboundSave = Utils.castView(view, R.id.btn_unbound_save, "field 'btnUnboundSave'", Button.class);
    saveView = view;
    // Same debouncing for save, so a double tap does not submit the unbind request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnboundActivity target = this.target;
    // `target` is nulled right after this check, so a second `unbind` call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvVerificationPhone = null;
    target.tvSms = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnUnboundSave = null;

    // Detaching the listeners stops both views from keeping a reference to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

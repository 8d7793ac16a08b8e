/*
 * Looks up each view of a LoginActivity's layout by id, stores it in the activity's fields, and
 * routes clicks on eight of them back to the activity's handlers. The constructor must run on the
 * UI thread after the layout is set, because every lookup is required and a missing or wrongly
 * typed view stops binding with an exception. Each clickable view is also kept in a field here so
 * that unbind can detach its listener later. Unbind clears both the activity's fields and these
 * references, and it may be called only once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  public LoginActivity target;

  /**
   * Clickable views are held here rather than read back from target, because unbind nulls the
   * target's fields before it removes the listeners.
   */
  public View btnSendView;

  public View btnEnsureView;

  public View btnRegisteredView;

  public View btnLoginPasswordView;

  public View textAgreementView;

  public View layoutEventView;

  public View layoutWeixinView;

  public View layoutQqView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast into the target field, saved for unbind,
    // then given a listener.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // Debounced listener: a second tap that arrives while an earlier click is still being
    // dispatched is dropped, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onViewClicked'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_registered, "field 'btnRegistered' and method 'onViewClicked'");
    target.btnRegistered = Utils.castView(view, R.id.btn_registered, "field 'btnRegistered'", TextView.class);
    btnRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_password, "field 'btnLoginPassword' and method 'onViewClicked'");
    target.btnLoginPassword = Utils.castView(view, R.id.btn_login_password, "field 'btnLoginPassword'", TextView.class);
    btnLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_Agreement, "field 'textAgreement' and method 'onViewClicked'");
    target.textAgreement = Utils.castView(view, R.id.text_Agreement, "field 'textAgreement'", TextView.class);
    textAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The agreement text calls the no-argument onViewClicked overload, while the other views
        // pass the clicked view so one handler can switch on its id.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_event, "field 'layoutEvent' and method 'onViewClicked'");
    target.layoutEvent = Utils.castView(view, R.id.layout_event, "field 'layoutEvent'", LinearLayout.class);
    layoutEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain text view with no click handler, so no reference to it is kept here.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'onClick'");
    target.layoutWeixin = Utils.castView(view, R.id.layout_weixin, "field 'layoutWeixin'", LinearLayout.class);
    layoutWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The two social-login layouts are routed to onClick rather than onViewClicked.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onClick'");
    target.layoutQq = Utils.castView(view, R.id.layout_qq, "field 'layoutQq'", LinearLayout.class);
    layoutQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a repeat call, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etNumber = null;
    target.btnSend = null;
    target.btnEnsure = null;
    target.btnRegistered = null;
    target.btnLoginPassword = null;
    target.textAgreement = null;
    target.layoutEvent = null;
    target.text = null;
    target.layoutWeixin = null;
    target.layoutQq = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    btnRegisteredView.setOnClickListener(null);
    btnRegisteredView = null;
    btnLoginPasswordView.setOnClickListener(null);
    btnLoginPasswordView = null;
    textAgreementView.setOnClickListener(null);
    textAgreementView = null;
    layoutEventView.setOnClickListener(null);
    layoutEventView = null;
    layoutWeixinView.setOnClickListener(null);
    layoutWeixinView = null;
    layoutQqView.setOnClickListener(null);
    layoutQqView = null;
  }
}

/*
 * Binds LoginBypsdActivity's views by id into its fields and connects clicks on five of them to
 * its handlers. The same ids appear in the activity's BindView and OnClick annotations. Lookups
 * are required, so the layout must be set before construction, and a missing or wrongly typed view
 * throws. Clickable views are kept here so unbind can detach their listeners after clearing the
 * activity's fields; unbind works once and throws on a repeat.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginBypsdActivity_ViewBinding implements Unbinder {
  public LoginBypsdActivity target;

  public View btnEnsureView;

  public View btnRegisteredView;

  public View btnLoginPhoneView;

  public View layoutEventView;

  public View textAgreementView;

  @UiThread
  public LoginBypsdActivity_ViewBinding(LoginBypsdActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBypsdActivity_ViewBinding(final LoginBypsdActivity target, View source) {
    this.target = target;

    View view;
    // The username field is bound to the et_phone id, the same id the activity's annotation names.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.btn_login_phone, "field 'btnLoginPhone' and method 'onViewClicked'");
    target.btnLoginPhone = Utils.castView(view, R.id.btn_login_phone, "field 'btnLoginPhone'", TextView.class);
    btnLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached to these two views here; the checkbox's listener is set by the
    // activity itself in initData.
    target.checkEye = Utils.findRequiredViewAsType(source, R.id.check_eye, "field 'checkEye'", CheckBox.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_event, "field 'layoutEvent' and method 'onViewClicked'");
    target.layoutEvent = Utils.castView(view, R.id.layout_event, "field 'layoutEvent'", LinearLayout.class);
    layoutEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement link has no field on the activity, only a handler, so it is found without a
    // cast and calls the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_Agreement, "method 'onViewClicked'");
    textAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBypsdActivity target = this.target;
    // Throws on a second call, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that have fields on the activity are nulled; the agreement link has none.
    target.etUsername = null;
    target.etPassword = null;
    target.btnEnsure = null;
    target.btnRegistered = null;
    target.btnLoginPhone = null;
    target.checkEye = null;
    target.text = null;
    target.layoutEvent = null;

    // Listeners are detached so these views stop referencing the activity through them, and then
    // the references are dropped.
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    btnRegisteredView.setOnClickListener(null);
    btnRegisteredView = null;
    btnLoginPhoneView.setOnClickListener(null);
    btnLoginPhoneView = null;
    layoutEventView.setOnClickListener(null);
    layoutEventView = null;
    textAgreementView.setOnClickListener(null);
    textAgreementView = null;
  }
}

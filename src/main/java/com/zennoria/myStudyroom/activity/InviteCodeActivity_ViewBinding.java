/*
 * Binds InviteCodeActivity's four view fields to its layout and routes clicks on what, submit and
 * submit_no to the activity's onViewClicked(View), which switches on the view id. Lookups throw at
 * bind time if an id is missing or has the wrong type. The three clickable views are kept here so
 * that unbind can remove their listeners after it nulls the activity's fields, and unbind may run
 * only once.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.SecurityCodeView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  public InviteCodeActivity target;

  public View viewWhat;

  public View viewSubmit;

  public View viewSubmitNo;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must be called before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // The same local is reused for each clickable view: it is looked up, cast into the activity
    // field, saved for unbind and then given a debounced listener.
    view = Utils.findRequiredView(source, R.id.what, "field 'what' and method 'onViewClicked'");
    target.what = Utils.castView(view, R.id.what, "field 'what'", TextView.class);
    viewWhat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code entry view gets no click listener here. Its input callbacks are registered by the
    // activity itself.
    target.editSecurityCode = Utils.findRequiredViewAsType(source, R.id.edit_security_code, "field 'editSecurityCode'", SecurityCodeView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_no, "field 'submitNo' and method 'onViewClicked'");
    target.submitNo = Utils.castView(view, R.id.submit_no, "field 'submitNo'", TextView.class);
    viewSubmitNo = view;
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
    InviteCodeActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.what = null;
    target.editSecurityCode = null;
    target.submit = null;
    target.submitNo = null;

    // The listeners capture the activity, so detaching them stops the views from keeping it
    // reachable.
    viewWhat.setOnClickListener(null);
    viewWhat = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSubmitNo.setOnClickListener(null);
    viewSubmitNo = null;
  }
}

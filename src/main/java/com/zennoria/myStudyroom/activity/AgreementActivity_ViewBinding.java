/*
 * Looks up the button, toolbar title and WebView of an AgreementActivity by id under a source view
 * and stores them in its fields. Button clicks are routed through a debouncing listener to
 * onViewClicked. unbind clears those fields and the click listener and can run once; a second call
 * throws IllegalStateException, because target is already null by then.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AgreementActivity_ViewBinding implements Unbinder {
  public AgreementActivity target;

  /**
   * Holds the button separately so unbind can still detach its listener after target.button has
   * been set to null.
   */
  public View buttonView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised if the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // Clearing target first marks the binding as spent, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.toolbarTitle = null;
    target.mWebView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

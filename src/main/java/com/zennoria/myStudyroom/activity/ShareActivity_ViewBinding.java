/*
 * Connects ShareActivity's layout to its fields and click handlers. The two-argument constructor
 * looks up each of the five views under the given root, stores it in the activity's field, keeps
 * its own reference to it, and installs a debouncing click listener. The four share targets
 * forward to onViewClicked(View), and cancel forwards to onViewClicked(). unbind undoes this once:
 * it clears the activity fields and detaches every listener.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity activity;

  public View weixinView;
  public View friendView;
  public View qqView;
  public View qqzoneView;
  public View cancelView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity activity) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity activity, View view) {
    this.activity = activity;

    View weixinLayout;
    // If the id is missing from the layout, findRequiredView throws, and the description string
    // names the field and method involved. A renamed id therefore fails at bind time instead of
    // leaving a null field.
    weixinLayout = Utils.findRequiredView(view, R.id.layout_weixin, "field 'layoutWeixin' and method 'onViewClicked'");
    activity.layoutWeixin = Utils.castView(weixinLayout, R.id.layout_weixin, "field 'layoutWeixin'", LinearLayout.class);
    weixinView = weixinLayout;
    // The debouncing listener collapses a rapid second tap, so a double tap starts only one share.
    weixinLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View friendLayout;
    friendLayout = Utils.findRequiredView(view, R.id.layout_friend, "field 'layoutFriend' and method 'onViewClicked'");
    activity.layoutFriend = Utils.castView(friendLayout, R.id.layout_friend, "field 'layoutFriend'", LinearLayout.class);
    friendView = friendLayout;
    friendLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View qqLayout;
    qqLayout = Utils.findRequiredView(view, R.id.layout_qq, "field 'layoutQq' and method 'onViewClicked'");
    activity.layoutQq = Utils.castView(qqLayout, R.id.layout_qq, "field 'layoutQq'", LinearLayout.class);
    qqView = qqLayout;
    qqLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View qqzoneLayout;
    qqzoneLayout = Utils.findRequiredView(view, R.id.layout_qqzone, "field 'layoutQqzone' and method 'onViewClicked'");
    activity.layoutQqzone = Utils.castView(qqzoneLayout, R.id.layout_qqzone, "field 'layoutQqzone'", LinearLayout.class);
    qqzoneView = qqzoneLayout;
    qqzoneLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View cancelText;
    cancelText = Utils.findRequiredView(view, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    activity.cancel = Utils.castView(cancelText, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = cancelText;
    cancelText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Cancel goes to the no-argument overload, which logs the close and finishes.
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = activity;
    // The activity reference doubles as the bound marker, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.layoutWeixin = null;
    target.layoutFriend = null;
    target.layoutQq = null;
    target.layoutQqzone = null;
    target.cancel = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    weixinView.setOnClickListener(null);
    weixinView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqzoneView.setOnClickListener(null);
    qqzoneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

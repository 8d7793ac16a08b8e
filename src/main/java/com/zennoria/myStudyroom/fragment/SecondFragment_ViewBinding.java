/*
 * Connects a SecondFragment to its layout. The constructor finds each required view by id in the
 * given root and assigns it to the fragment's fields. It also routes clicks on the message tab,
 * the partner tab and the add-friend button to the fragment's single onViewClicked, which then
 * branches on the view id. unbind clears the fields and removes the listeners, and it may be
 * called only once.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class SecondFragment_ViewBinding implements Unbinder {
  public SecondFragment target;

  /**
   * The three stored views exist so that unbind can detach the click listeners installed by the
   * constructor.
   */
  public View viewRlMessage;

  public View viewRlPartner;

  public View viewLlAddFriend;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // These views are kept as plain View because the fragment only toggles their visibility, so no
    // type cast is needed.
    target.viewMessage = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
    View view;
    // A single lookup supplies both the rlMessage field and the view that gets a click listener.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    viewRlMessage = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so one fast double tap does not switch tabs or log the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'", TextView.class);
    target.viewPartner = Utils.findRequiredView(source, R.id.view_partner, "field 'viewPartner'");
    view = Utils.findRequiredView(source, R.id.rl_partner, "field 'rlPartner' and method 'onViewClicked'");
    target.rlPartner = Utils.castView(view, R.id.rl_partner, "field 'rlPartner'", RelativeLayout.class);
    viewRlPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
    target.tv_one_click_read = Utils.findRequiredViewAsType(source, R.id.tv_one_click_read, "field 'tv_one_click_read'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.view_statue = Utils.findRequiredView(source, R.id.view_statue_second, "field 'view_statue'");
    // The add-friend button has no field in the fragment. Only its click is bound, and
    // viewLlAddFriend is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "method 'onViewClicked'");
    viewLlAddFriend = view;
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
    SecondFragment target = this.target;
    // A second unbind call fails here, before any listener reference that is already null would be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.viewMessage = null;
    target.rlMessage = null;
    target.viewCenter = null;
    target.tvPartner = null;
    target.viewPartner = null;
    target.rlPartner = null;
    target.ivAddFriend = null;
    target.tv_one_click_read = null;
    target.viewpager = null;
    target.view_statue = null;

    // Removing the listeners releases the views' hold on the fragment once it is unbound.
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewRlPartner.setOnClickListener(null);
    viewRlPartner = null;
    viewLlAddFriend.setOnClickListener(null);
    viewLlAddFriend = null;
  }
}

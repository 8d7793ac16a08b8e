/*
 * Connects ShortVideoDetailsActivity's layout to its ten fields. The four clickable views (back
 * icon, right icon, likes icon and likes count) get debouncing listeners that forward to
 * onViewClicked(View); the other six are only looked up and cast. The binder keeps its own
 * references to the clickable views so unbind can detach their listeners after clearing every
 * field. unbind works once; a second call throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.zennoria.myStudyroom.R;

public class ShortVideoDetailsActivity_ViewBinding implements Unbinder {
  public ShortVideoDetailsActivity activity;

  public View ivLeftView;
  public View ivRightView;
  public View likesIconView;
  public View likesNumView;

  @UiThread
  public ShortVideoDetailsActivity_ViewBinding(ShortVideoDetailsActivity activity) {
    // Uses the window's decor view as the root of every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoDetailsActivity_ViewBinding(final ShortVideoDetailsActivity activity, View view) {
    this.activity = activity;

    View leftIcon;
    // A missing id throws at bind time; the description string names the field and handler
    // involved.
    leftIcon = Utils.findRequiredView(view, R.id.iv_video_details_left, "field 'ivVideoDetailsLeft' and method 'onViewClicked'");
    activity.ivVideoDetailsLeft = Utils.castView(leftIcon, R.id.iv_video_details_left, "field 'ivVideoDetailsLeft'", ImageView.class);
    ivLeftView = leftIcon;
    // The debouncing listener collapses rapid repeat taps before they reach onViewClicked, which
    // adds its own one-second check for likes.
    leftIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View rightIcon;
    rightIcon = Utils.findRequiredView(view, R.id.iv_video_details_right, "field 'ivVideoDetailsRight' and method 'onViewClicked'");
    activity.ivVideoDetailsRight = Utils.castView(rightIcon, R.id.iv_video_details_right, "field 'ivVideoDetailsRight'", ImageView.class);
    ivRightView = rightIcon;
    rightIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    activity.tvVideoTitle = Utils.findRequiredViewAsType(view, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    activity.videoViewShort = Utils.findRequiredViewAsType(view, R.id.video_view_short, "field 'videoViewShort'", VideoView.class);
    activity.tvSource = Utils.findRequiredViewAsType(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    activity.ivPreview = Utils.findRequiredViewAsType(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    activity.tvPreviewNum = Utils.findRequiredViewAsType(view, R.id.tv_preview_num, "field 'tvPreviewNum'", TextView.class);
    View likesIcon;
    // The likes icon and the likes count are wired to the same handler, which treats the two ids
    // the same way.
    likesIcon = Utils.findRequiredView(view, R.id.iv_likes, "field 'ivLikes' and method 'onViewClicked'");
    activity.ivLikes = Utils.castView(likesIcon, R.id.iv_likes, "field 'ivLikes'", ImageView.class);
    likesIconView = likesIcon;
    likesIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View likesNum;
    likesNum = Utils.findRequiredView(view, R.id.tv_likes_num, "field 'tvLikesNum' and method 'onViewClicked'");
    activity.tvLikesNum = Utils.castView(likesNum, R.id.tv_likes_num, "field 'tvLikesNum'", TextView.class);
    likesNumView = likesNum;
    likesNum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvVideoContent = Utils.findRequiredViewAsType(view, R.id.tv_video_content, "field 'tvVideoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoDetailsActivity target = activity;
    // The activity reference is the bound marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // All ten fields are cleared, but listeners are detached only from the four clickable views
    // kept by this binder.
    target.ivVideoDetailsLeft = null;
    target.ivVideoDetailsRight = null;
    target.tvVideoTitle = null;
    target.videoViewShort = null;
    target.tvSource = null;
    target.ivPreview = null;
    target.tvPreviewNum = null;
    target.ivLikes = null;
    target.tvLikesNum = null;
    target.tvVideoContent = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    likesIconView.setOnClickListener(null);
    likesIconView = null;
    likesNumView.setOnClickListener(null);
    likesNumView = null;
  }
}

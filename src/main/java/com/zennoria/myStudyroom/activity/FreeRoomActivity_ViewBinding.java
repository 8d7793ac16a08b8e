/*
 * Binds a FreeRoomActivity's views to its fields and routes their clicks back to it, using
 * ButterKnife helpers. The constructor looks up each view by resource ID under a root view and
 * stores it on the activity. For five of these views it also attaches a debouncing click listener
 * that forwards to the activity's onViewClicked, and it keeps those views in its own fields.
 * unbind clears the activity's fields and detaches those listeners; it may run only once per
 * binding, since a second call throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

public class FreeRoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here is the marker that bindings were already
   * cleared.
   */
  public FreeRoomActivity target;

  /**
   * These five views are kept only so unbind can detach their click listeners later.
   */
  public View ivFreeBackView;
  public View btnKeepLearningView;
  public View tvSurplusSeatView;
  public View tvRandomAccessView;
  public View ivFreeRightView;

  @UiThread
  public FreeRoomActivity_ViewBinding(FreeRoomActivity target) {
    // The default root is the window's decor view, so the activity's layout must already be
    // inflated into the window, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeRoomActivity_ViewBinding(final FreeRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent under the root; the description string only
    // names the field or method in that error.
    target.viewStatue = Utils.findRequiredView(source, R.id.view_statue, "field 'viewStatue'");
    view = Utils.findRequiredView(source, R.id.iv_free_back, "field 'ivFreeBack' and method 'onViewClicked'");
    target.ivFreeBack = Utils.castView(view, R.id.iv_free_back, "field 'ivFreeBack'", ImageView.class);
    ivFreeBackView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked with the clicked view, so the activity
        // must branch on the view's ID to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.tvFreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_title, "field 'tvFreeTitle'", TextView.class);
    target.rlFreeRoomTitle = Utils.findRequiredViewAsType(source, R.id.rl_free_room_title, "field 'rlFreeRoomTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_keep_learning, "field 'btnKeepLearning' and method 'onViewClicked'");
    target.btnKeepLearning = Utils.castView(view, R.id.btn_keep_learning, "field 'btnKeepLearning'", Button.class);
    btnKeepLearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFreeRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_room_title, "field 'tvFreeRoomTitle'", TextView.class);
    target.tvFreeRoomContent = Utils.findRequiredViewAsType(source, R.id.tv_free_room_content, "field 'tvFreeRoomContent'", TextView.class);
    target.rlFreeRoomTop = Utils.findRequiredViewAsType(source, R.id.rl_free_room_top, "field 'rlFreeRoomTop'", RelativeLayout.class);
    target.rlFreeTop = Utils.findRequiredViewAsType(source, R.id.rl_free_top, "field 'rlFreeTop'", RelativeLayout.class);
    target.viewFreeRoom = Utils.findRequiredView(source, R.id.view_free_room, "field 'viewFreeRoom'");
    view = Utils.findRequiredView(source, R.id.tv_surplus_seat, "field 'tvSurplusSeat' and method 'onViewClicked'");
    target.tvSurplusSeat = Utils.castView(view, R.id.tv_surplus_seat, "field 'tvSurplusSeat'", TextView.class);
    tvSurplusSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_random_access, "field 'tvRandomAccess' and method 'onViewClicked'");
    target.tvRandomAccess = Utils.castView(view, R.id.tv_random_access, "field 'tvRandomAccess'", TextView.class);
    tvRandomAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFreeRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.rl_free_room_subTitle, "field 'rlFreeRoomSubTitle'", RelativeLayout.class);
    target.recyclerViewFreeRoom = Utils.findRequiredViewAsType(source, R.id.recycler_view_free_room, "field 'recyclerViewFreeRoom'", RecyclerView.class);
    target.iv_free_toom_top = Utils.findRequiredViewAsType(source, R.id.iv_free_toom_top, "field 'iv_free_toom_top'", ImageView.class);
    target.refresh_free_room = Utils.findRequiredViewAsType(source, R.id.refresh_free_room, "field 'refresh_free_room'", SmartRefreshLayout.class);
    // This view is bound for its click only and has no activity field, so unbind detaches its
    // listener but has no field of its own to null.
    view = Utils.findRequiredView(source, R.id.iv_free_right, "method 'onViewClicked'");
    ivFreeRightView = view;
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
    // The activity is read into a local and this.target nulled first, so any later unbind call
    // fails at the null check instead of repeating the cleanup.
    FreeRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to these views after unbind.
    target.viewStatue = null;
    target.ivFreeBack = null;
    target.tvFreeTitle = null;
    target.rlFreeRoomTitle = null;
    target.btnKeepLearning = null;
    target.tvFreeRoomTitle = null;
    target.tvFreeRoomContent = null;
    target.rlFreeRoomTop = null;
    target.rlFreeTop = null;
    target.viewFreeRoom = null;
    target.tvSurplusSeat = null;
    target.tvRandomAccess = null;
    target.rlFreeRoomSubTitle = null;
    target.recyclerViewFreeRoom = null;
    target.iv_free_toom_top = null;
    target.refresh_free_room = null;

    // Each listener captures the activity, so removing the listeners drops the views' references
    // back to the activity.
    ivFreeBackView.setOnClickListener(null);
    ivFreeBackView = null;
    btnKeepLearningView.setOnClickListener(null);
    btnKeepLearningView = null;
    tvSurplusSeatView.setOnClickListener(null);
    tvSurplusSeatView = null;
    tvRandomAccessView.setOnClickListener(null);
    tvRandomAccessView = null;
    ivFreeRightView.setOnClickListener(null);
    ivFreeRightView = null;
  }
}

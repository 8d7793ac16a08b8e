/*
 * Connects InfoActivity's view fields to the views of its inflated layout and routes clicks on ten
 * views to the activity's single onViewClicked(View) handler. The constructor looks up each id
 * under a root view, casts the view to the field's type and stores it on the target, failing at
 * once if an id is absent or has the wrong type. Each clickable view is also kept in a view* field
 * here so that unbind can later detach its listener. unbind may run only once: it clears the
 * target's fields and the listeners and drops this object's reference to the activity.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null also marks the
   * bindings as already cleared.
   */
  public InfoActivity target;

  /**
   * Clickable views are held here as well as on the target because unbind still needs them after
   * it has nulled the target's fields. Each one has its listener removed there.
   */
  public View viewRlPhoto;

  public View viewRlNick;

  public View viewRlSex;

  public View viewRlAddress;

  public View viewRlStage;

  public View viewTvWahtCode;

  public View viewTvCodeCopy;

  public View viewToolbarRight;

  public View viewImgLeft;

  /**
   * Held only in this binding: the activity gets no field for rl_study_target, so this is the only
   * reference unbind can use to detach its listener.
   */
  public View viewRlStudyTarget;

  /**
   * Searches the window's decor view, so setContentView must already have run. Otherwise the
   * lookups find no layout views and throw.
   */
  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The same reference is looked up once, cast into the activity
    // field, saved in the matching view* field and then given a listener.
    View view;
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when rl_photo is missing. A layout change that drops an id therefore fails at
    // bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rlPhoto' and method 'onViewClicked'");
    target.rlPhoto = Utils.castView(view, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    viewRlPhoto = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap on a row reaches onViewClicked once. Every listener calls the same handler,
    // which has to tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvNickValue = Utils.findRequiredViewAsType(source, R.id.tv_nick_value, "field 'tvNickValue'", TextView.class);
    target.ivNickArrow = Utils.findRequiredViewAsType(source, R.id.iv_nick_arrow, "field 'ivNickArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick, "field 'rlNick' and method 'onViewClicked'");
    target.rlNick = Utils.castView(view, R.id.rl_nick, "field 'rlNick'", RelativeLayout.class);
    viewRlNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNickSex = Utils.findRequiredViewAsType(source, R.id.tv_nick_sex, "field 'tvNickSex'", TextView.class);
    target.ivSexArrow = Utils.findRequiredViewAsType(source, R.id.iv_sex_arrow, "field 'ivSexArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'ivAddressArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
    target.ivStageArrow = Utils.findRequiredViewAsType(source, R.id.iv_stage_arrow, "field 'ivStageArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_stage, "field 'rlStage' and method 'onViewClicked'");
    target.rlStage = Utils.castView(view, R.id.rl_stage, "field 'rlStage'", RelativeLayout.class);
    viewRlStage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Like the other clickable views, this text view is cast to TextView, stored on the target and
    // also kept in viewTvWahtCode for unbind.
    view = Utils.findRequiredView(source, R.id.tv_waht_code, "field 'tvWahtCode' and method 'onViewClicked'");
    target.tvWahtCode = Utils.castView(view, R.id.tv_waht_code, "field 'tvWahtCode'", TextView.class);
    viewTvWahtCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_code_value, "field 'tvCodeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code_copy, "field 'tvCodeCopy' and method 'onViewClicked'");
    target.tvCodeCopy = Utils.castView(view, R.id.tv_code_copy, "field 'tvCodeCopy'", TextView.class);
    viewTvCodeCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here through layout_event and text1 to text6, views are only assigned to fields and get
    // no listener. They need no cleanup beyond being nulled in unbind.
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
    target.tvStageValue = Utils.findRequiredViewAsType(source, R.id.tv_stage_value, "field 'tvStageValue'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout02'", LinearLayout.class);
    target.layout03 = Utils.findRequiredViewAsType(source, R.id.layout_03, "field 'layout03'", LinearLayout.class);
    target.layout04 = Utils.findRequiredViewAsType(source, R.id.layout_04, "field 'layout04'", LinearLayout.class);
    target.layout05 = Utils.findRequiredViewAsType(source, R.id.layout_05, "field 'layout05'", LinearLayout.class);
    target.layout06 = Utils.findRequiredViewAsType(source, R.id.layout_06, "field 'layout06'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.layout_event = Utils.findRequiredViewAsType(source, R.id.layout_event, "field 'layout_event'", LinearLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    // toolbar_right and img_left are routed to the same onViewClicked handler as the rows above.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'img_left' and method 'onViewClicked'");
    target.img_left = Utils.castView(view, R.id.img_left, "field 'img_left'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here, with no cast or field assignment, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_study_target, "method 'onViewClicked'");
    viewRlStudyTarget = view;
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
    // Copied into a local before this.target is nulled, so the activity's fields can still be
    // cleared afterwards.
    InfoActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping references to views after
    // unbinding.
    target.tvPhoto = null;
    target.ivPhoto = null;
    target.rlPhoto = null;
    target.tvNick = null;
    target.tvNickValue = null;
    target.ivNickArrow = null;
    target.rlNick = null;
    target.tvSex = null;
    target.tvNickSex = null;
    target.ivSexArrow = null;
    target.rlSex = null;
    target.tvAddress = null;
    target.ivAddressArrow = null;
    target.rlAddress = null;
    target.tvStage = null;
    target.ivStageArrow = null;
    target.rlStage = null;
    target.tvCode = null;
    target.tvWahtCode = null;
    target.tvCodeValue = null;
    target.tvCodeCopy = null;
    target.rlCode = null;
    target.toolbarTitle = null;
    target.tvAddressValue = null;
    target.tvStageValue = null;
    target.layout01 = null;
    target.layout02 = null;
    target.layout03 = null;
    target.layout04 = null;
    target.layout05 = null;
    target.layout06 = null;
    target.text = null;
    target.layout_event = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.toolbarRight = null;
    target.img_left = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping it reachable through them, and the view* references are then dropped too.
    viewRlPhoto.setOnClickListener(null);
    viewRlPhoto = null;
    viewRlNick.setOnClickListener(null);
    viewRlNick = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlStage.setOnClickListener(null);
    viewRlStage = null;
    viewTvWahtCode.setOnClickListener(null);
    viewTvWahtCode = null;
    viewTvCodeCopy.setOnClickListener(null);
    viewTvCodeCopy = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewRlStudyTarget.setOnClickListener(null);
    viewRlStudyTarget = null;
  }
}

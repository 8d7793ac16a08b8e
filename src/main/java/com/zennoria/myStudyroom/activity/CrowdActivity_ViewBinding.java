/*
 * Connects CrowdActivity's view fields to the views in its layout and routes taps on thirteen
 * views to the activity's onViewClicked overloads. The constructor looks up each view once under
 * the given root and assigns it to the matching activity field. For each clickable view it also
 * keeps the raw View in a field here and attaches a debounced listener. unbind reverses this by
 * clearing the activity's fields and detaching each stored listener. After that this instance is
 * spent, and a second call throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.autorecyclerview.AutoPollRecyclerView;

public class CrowdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as its "already cleared"
     * marker.
     */
    public CrowdActivity target;

    /**
     * Raw views that carry a click listener set by the constructor, kept only so unbind can remove
     * those listeners; there is one per clickable view, in the same order as the bindings below.
     */
    public View imgMoreView;
    public View layoutNumView;
    public View toolbarReportView;
    public View toolbarShareView;
    public View ivNum4Gift1View;
    public View ivNum3Gift1View;
    public View ivNum2Gift1View;
    public View ivNum1Gift1View;
    public View ivNum1Gift1PvView;
    public View rlNum1View;
    public View rlNum2View;
    public View rlNum3View;
    public View rlNum4View;

    @UiThread
    public CrowdActivity_ViewBinding(CrowdActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole window; the activity's content must already be set for the required lookups below
        // to succeed.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view and must run on the UI thread; each binding is
     * independent of the others, so their order is only the order of lookup.
     */
    @UiThread
    public CrowdActivity_ViewBinding(final CrowdActivity target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing under source, or its view is not of the
        // stated class, Butter Knife's Utils throws IllegalStateException whose message includes
        // the quoted field description, so a layout that drops or retypes one of these ids fails
        // here at bind time.
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", LinearLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'toolbarImg'", ImageView.class);
        target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
        target.layout_video_view = Utils.findRequiredViewAsType(source, R.id.layout_video_view, "field 'layout_video_view'", RelativeLayout.class);
        target.videoview_ijk_crowd = Utils.findRequiredViewAsType(source, R.id.videoview_ijk_crowd, "field 'videoview_ijk_crowd'", VideoView.class);
        target.prepareView = Utils.findRequiredViewAsType(source, R.id.prepare_view, "field 'prepareView'", PrepareView.class);
        target.rexycleLeft = Utils.findRequiredViewAsType(source, R.id.rexycle_left, "field 'rexycleLeft'", RecyclerView.class);
        target.rexycleRight = Utils.findRequiredViewAsType(source, R.id.rexycle_right, "field 'rexycleRight'", RecyclerView.class);
        // Clickable views are found as plain View first and cast separately, so the uncast View
        // can be kept for unbind and given a listener; the same local variable is reused for each
        // such view.
        View view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        imgMoreView = view;
        // DebouncingOnClickListener lets one click through and then ignores clicks on every
        // debounced view until its next posted frame, so a quick double tap reaches onViewClicked
        // once. Each anonymous listener captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // imgMore and layoutNum both call the no-argument overload, so the call itself
                // does not tell the activity which of the two was tapped.
                target.onViewClicked();
            }
        });
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_num, "field 'layoutNum' and method 'onViewClicked'");
        target.layoutNum = Utils.castView(view, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
        layoutNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_report, "field 'toolbarReport' and method 'onViewClicked'");
        target.toolbarReport = Utils.castView(view, R.id.toolbar_report, "field 'toolbarReport'", ImageView.class);
        toolbarReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // From here on each listener passes the tapped view, so a single
                // onViewClicked(View) handler can tell the views apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_share, "field 'toolbarShare' and method 'onViewClicked'");
        target.toolbarShare = Utils.castView(view, R.id.toolbar_share, "field 'toolbarShare'", ImageView.class);
        toolbarShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four are bound as plain View with no type check, so any view class under these ids
        // is accepted.
        target.viewCenter_h = Utils.findRequiredView(source, R.id.view_center_h, "field 'viewCenter_h'");
        target.viewCenter_v = Utils.findRequiredView(source, R.id.view_center_v, "field 'viewCenter_v'");
        target.view_line_h = Utils.findRequiredView(source, R.id.view_line_h, "field 'view_line_h'");
        target.view_line_v = Utils.findRequiredView(source, R.id.view_line_v, "field 'view_line_v'");
        target.localViewLayout = Utils.findRequiredViewAsType(source, R.id.local_view_layout, "field 'localViewLayout'", RelativeLayout.class);
        target.layout_view_inspect = Utils.findRequiredViewAsType(source, R.id.layout_view_inspect, "field 'layout_view_inspect'", RelativeLayout.class);
        target.layout_view = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layout_view'", RelativeLayout.class);
        target.remote1 = Utils.findRequiredViewAsType(source, R.id.remote1, "field 'remote1'", RelativeLayout.class);
        target.remote2 = Utils.findRequiredViewAsType(source, R.id.remote2, "field 'remote2'", RelativeLayout.class);
        target.remote3 = Utils.findRequiredViewAsType(source, R.id.remote3, "field 'remote3'", RelativeLayout.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.ivNum1 = Utils.findRequiredViewAsType(source, R.id.iv_num1, "field 'ivNum1'", ImageView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        target.ivNum2 = Utils.findRequiredViewAsType(source, R.id.iv_num2, "field 'ivNum2'", ImageView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        target.ivNum3 = Utils.findRequiredViewAsType(source, R.id.iv_num3, "field 'ivNum3'", ImageView.class);
        target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
        target.ivNum4 = Utils.findRequiredViewAsType(source, R.id.iv_num4, "field 'ivNum4'", ImageView.class);
        // The four gift icons and the four rl_num containers below all share the same View-taking
        // handler and differ only in the view they pass.
        view = Utils.findRequiredView(source, R.id.iv_num4_gift1, "field 'iv_num4_gift1' and method 'onViewClicked'");
        target.iv_num4_gift1 = Utils.castView(view, R.id.iv_num4_gift1, "field 'iv_num4_gift1'", ImageView.class);
        ivNum4Gift1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_num3_gift1, "field 'iv_num3_gift1' and method 'onViewClicked'");
        target.iv_num3_gift1 = Utils.castView(view, R.id.iv_num3_gift1, "field 'iv_num3_gift1'", ImageView.class);
        ivNum3Gift1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_num2_gift1, "field 'iv_num2_gift1' and method 'onViewClicked'");
        target.iv_num2_gift1 = Utils.castView(view, R.id.iv_num2_gift1, "field 'iv_num2_gift1'", ImageView.class);
        ivNum2Gift1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_num1_gift1, "field 'iv_num1_gift1' and method 'onViewClicked'");
        target.iv_num1_gift1 = Utils.castView(view, R.id.iv_num1_gift1, "field 'iv_num1_gift1'", ImageView.class);
        ivNum1Gift1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_num1_gift1_pv, "field 'iv_num1_gift1_pv' and method 'onViewClicked'");
        target.iv_num1_gift1_pv = Utils.castView(view, R.id.iv_num1_gift1_pv, "field 'iv_num1_gift1_pv'", ImageView.class);
        ivNum1Gift1PvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_num1, "field 'rlNum1' and method 'onViewClicked'");
        target.rlNum1 = Utils.castView(view, R.id.rl_num1, "field 'rlNum1'", RelativeLayout.class);
        rlNum1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_num2, "field 'rlNum2' and method 'onViewClicked'");
        target.rlNum2 = Utils.castView(view, R.id.rl_num2, "field 'rlNum2'", RelativeLayout.class);
        rlNum2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_num3, "field 'rlNum3' and method 'onViewClicked'");
        target.rlNum3 = Utils.castView(view, R.id.rl_num3, "field 'rlNum3'", RelativeLayout.class);
        rlNum3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_num4, "field 'rlNum4' and method 'onViewClicked'");
        target.rlNum4 = Utils.castView(view, R.id.rl_num4, "field 'rlNum4'", RelativeLayout.class);
        rlNum4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding; if any lookup in this constructor throws, the fields already assigned stay
        // set on the activity and no binding object is returned to clear them.
        target.autoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_poll_recycler_view, "field 'autoPollRecyclerView'", AutoPollRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrowdActivity target = this.target;
        // Repeat calls throw here, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields removes its references to the views; the activity must
        // not use any of these fields after unbind.
        target.left = null;
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbarImg = null;
        target.toolbarRight = null;
        target.layout_video_view = null;
        target.videoview_ijk_crowd = null;
        target.prepareView = null;
        target.rexycleLeft = null;
        target.rexycleRight = null;
        target.imgMore = null;
        target.time = null;
        target.textNumber = null;
        target.rlMessage = null;
        target.layoutNum = null;
        target.toolbarReport = null;
        target.toolbarShare = null;
        target.viewCenter_h = null;
        target.viewCenter_v = null;
        target.view_line_h = null;
        target.view_line_v = null;
        target.localViewLayout = null;
        target.layout_view_inspect = null;
        target.layout_view = null;
        target.remote1 = null;
        target.remote2 = null;
        target.remote3 = null;
        target.tvNum1 = null;
        target.ivNum1 = null;
        target.tvNum2 = null;
        target.ivNum2 = null;
        target.tvNum3 = null;
        target.ivNum3 = null;
        target.tvNum4 = null;
        target.ivNum4 = null;
        target.iv_num4_gift1 = null;
        target.iv_num3_gift1 = null;
        target.iv_num2_gift1 = null;
        target.iv_num1_gift1 = null;
        target.iv_num1_gift1_pv = null;
        target.rlNum1 = null;
        target.rlNum2 = null;
        target.rlNum3 = null;
        target.rlNum4 = null;
        target.autoPollRecyclerView = null;

        // Detaching each listener removes the view's reference to the anonymous listener and,
        // through it, to the activity; the stored View fields are nulled afterwards since this
        // step is their only use.
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
        layoutNumView.setOnClickListener(null);
        layoutNumView = null;
        toolbarReportView.setOnClickListener(null);
        toolbarReportView = null;
        toolbarShareView.setOnClickListener(null);
        toolbarShareView = null;
        ivNum4Gift1View.setOnClickListener(null);
        ivNum4Gift1View = null;
        ivNum3Gift1View.setOnClickListener(null);
        ivNum3Gift1View = null;
        ivNum2Gift1View.setOnClickListener(null);
        ivNum2Gift1View = null;
        ivNum1Gift1View.setOnClickListener(null);
        ivNum1Gift1View = null;
        ivNum1Gift1PvView.setOnClickListener(null);
        ivNum1Gift1PvView = null;
        rlNum1View.setOnClickListener(null);
        rlNum1View = null;
        rlNum2View.setOnClickListener(null);
        rlNum2View = null;
        rlNum3View.setOnClickListener(null);
        rlNum3View = null;
        rlNum4View.setOnClickListener(null);
        rlNum4View = null;
    }
}

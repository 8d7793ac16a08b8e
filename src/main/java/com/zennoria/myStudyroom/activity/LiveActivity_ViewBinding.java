/*
 * Finds the views of a LiveActivity layout by resource id, stores each in the matching
 * LiveActivity field, and attaches click listeners that forward to the activity's onViewClicked
 * handlers. The constructor makes one pass over the ids in a fixed order. A missing id or a widget
 * of the wrong class throws at that point, so any field assigned before it is already set on the
 * activity. Views that receive a listener are also kept in this object's own fields so unbind can
 * detach each listener. unbind then clears the activity's fields and listeners, and it may be
 * called only once per binding.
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

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.helper.RemoteWindow;
import com.zennoria.myStudyroom.view.autorecyclerview.AutoPollRecyclerView;

public class LiveActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    public LiveActivity target;

    /**
     * Each of these holds a view that got a click listener, kept only so unbind can remove that
     * listener; the activity's typed fields are not used for this.
     */
    public View localViewLayoutView;
    public View remote1View;
    public View remote2View;
    public View remote3View;
    public View toolbarImgView;
    public View imgMoreView;
    public View layoutSwitchCameraView;
    public View layoutChannelView;
    public View layoutSmallView;
    public View ivMyGiftView;
    public View layoutNumView;

    @UiThread
    public LiveActivity_ViewBinding(LiveActivity target) {
        // Searches the window's decor view, so ids are looked up across the whole activity window;
        // the content view must already be set, otherwise every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string is
        // what the error names; castView then checks the class, so a layout using another widget
        // type fails here instead of at first use.
        view = Utils.findRequiredView(source, R.id.local_view_layout, "field 'localViewLayout' and method 'onViewClicked'");
        target.localViewLayout = Utils.castView(view, R.id.local_view_layout, "field 'localViewLayout'", RelativeLayout.class);
        localViewLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after a click, so a quick double tap reaches onViewClicked a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so one handler on the activity serves every
                // view bound this way and must tell them apart by id.
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.remote1, "field 'remote1' and method 'onViewClicked'");
        target.remote1 = Utils.castView(view, R.id.remote1, "field 'remote1'", RemoteWindow.class);
        remote1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.remote2, "field 'remote2' and method 'onViewClicked'");
        target.remote2 = Utils.castView(view, R.id.remote2, "field 'remote2'", RemoteWindow.class);
        remote2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.remote3, "field 'remote3' and method 'onViewClicked'");
        target.remote3 = Utils.castView(view, R.id.remote3, "field 'remote3'", RemoteWindow.class);
        remote3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These are typed as plain View on the activity, so the lookup needs no cast step.
        target.viewCenter_h = Utils.findRequiredView(source, R.id.view_center_h, "field 'viewCenter_h'");
        target.viewCenter_v = Utils.findRequiredView(source, R.id.view_center_v, "field 'viewCenter_v'");
        target.view_line_h = Utils.findRequiredView(source, R.id.view_line_h, "field 'view_line_h'");
        target.view_line_v = Utils.findRequiredView(source, R.id.view_line_v, "field 'view_line_v'");
        // findRequiredViewAsType does the lookup and the class check in one call; it is used for
        // views that get no listener and so need no local copy.
        target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.toolbar_img, "field 'toolbarImg' and method 'onViewClicked'");
        target.toolbarImg = Utils.castView(view, R.id.toolbar_img, "field 'toolbarImg'", ImageView.class);
        toolbarImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rexycleLeft = Utils.findRequiredViewAsType(source, R.id.rexycle_left, "field 'rexycleLeft'", RecyclerView.class);
        target.rexycleRight = Utils.findRequiredViewAsType(source, R.id.rexycle_right, "field 'rexycleRight'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike most listeners here, this one calls the no-argument onViewClicked, so the
                // activity is not told which view was clicked.
                target.onViewClicked();
            }
        });
        target.mAudioChannel = Utils.findRequiredViewAsType(source, R.id.main_btn_audio_channel, "field 'mAudioChannel'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.textStr = Utils.findRequiredViewAsType(source, R.id.text_str, "field 'textStr'", TextView.class);
        target.textOn = Utils.findRequiredViewAsType(source, R.id.text_on, "field 'textOn'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'left'", ImageView.class);
        target.mainBtnSwitchCamera = Utils.findRequiredViewAsType(source, R.id.main_btn_switch_camera, "field 'mainBtnSwitchCamera'", ImageView.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        target.relative_layout_live = Utils.findRequiredViewAsType(source, R.id.relative_layout_live, "field 'relative_layout_live'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_switch_camera, "field 'layoutSwitchCamera' and method 'onViewClicked'");
        target.layoutSwitchCamera = Utils.castView(view, R.id.layout_switch_camera, "field 'layoutSwitchCamera'", LinearLayout.class);
        layoutSwitchCameraView = view;
        // Same forwarding as the other listeners; the anonymous class captures the final target
        // parameter, which is why unbind must detach it later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.layout_channel, "field 'layoutChannel' and method 'onViewClicked'");
        target.layoutChannel = Utils.castView(view, R.id.layout_channel, "field 'layoutChannel'", LinearLayout.class);
        layoutChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
        target.iv_self_channel = Utils.findRequiredViewAsType(source, R.id.iv_self_channel, "field 'iv_self_channel'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.layout_small, "field 'layout_small' and method 'onViewClicked'");
        target.layout_small = Utils.castView(view, R.id.layout_small, "field 'layout_small'", LinearLayout.class);
        layoutSmallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.iv_small = Utils.findRequiredViewAsType(source, R.id.iv_small, "field 'iv_small'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_my_gift, "field 'iv_my_gift' and method 'onViewClicked'");
        target.iv_my_gift = Utils.castView(view, R.id.iv_my_gift, "field 'iv_my_gift'", ImageView.class);
        ivMyGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textOn2 = Utils.findRequiredViewAsType(source, R.id.text_on2, "field 'textOn2'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_num, "field 'layoutNum' and method 'onViewClicked'");
        target.layoutNum = Utils.castView(view, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
        layoutNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Also calls the no-argument onViewClicked, so a click on layoutNum and a click on
                // imgMore reach the same handler with no view to tell them apart.
                target.onViewClicked();
            }
        });


        // Last lookup of the pass; if it throws, every earlier field is already assigned on the
        // activity.
        target.autoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_poll_recycler_view, "field 'autoPollRecyclerView'", AutoPollRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so the activity's fields can still be cleared after this.target
        // has been set to null.
        LiveActivity target = this.target;
        // Reached on a second call, because the first call left target null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the binding stops referring to the activity even though
        // the rest of the method still runs.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once they are no
        // longer valid.
        target.localViewLayout = null;
        target.remote1 = null;


        target.remote2 = null;

        target.remote3 = null;
        target.viewCenter_h = null;
        target.viewCenter_v = null;
        target.view_line_h = null;
        target.view_line_v = null;
        target.layoutView = null;
        target.toolbarImg = null;
        target.rexycleLeft = null;
        target.rexycleRight = null;
        target.imgMore = null;
        target.mAudioChannel = null;
        target.toolbarTitle = null;
        target.textStr = null;
        target.textOn = null;
        target.layoutBottom = null;
        target.left = null;
        target.mainBtnSwitchCamera = null;
        target.rlMessage = null;
        target.relative_layout_live = null;
        target.layoutSwitchCamera = null;
        target.layoutChannel = null;
        target.switchCamera = null;
        target.iv_self_channel = null;
        target.layout_small = null;
        target.iv_small = null;
        target.iv_my_gift = null;
        target.textOn2 = null;
        target.textNumber = null;
        target.layoutNum = null;
        target.autoPollRecyclerView = null;

        // Each listener holds the activity through its captured target, so removing it from the
        // view breaks the view-to-activity link; the stored view is then dropped as well.
        localViewLayoutView.setOnClickListener(null);
        localViewLayoutView = null;
        remote1View.setOnClickListener(null);
        remote1View = null;
        remote2View.setOnClickListener(null);
        remote2View = null;
        remote3View.setOnClickListener(null);
        remote3View = null;
        toolbarImgView.setOnClickListener(null);
        toolbarImgView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
        layoutSwitchCameraView.setOnClickListener(null);
        layoutSwitchCameraView = null;
        layoutChannelView.setOnClickListener(null);
        layoutChannelView = null;
        layoutSmallView.setOnClickListener(null);
        layoutSmallView = null;
        ivMyGiftView.setOnClickListener(null);
        ivMyGiftView = null;
        layoutNumView.setOnClickListener(null);
        layoutNumView = null;
    }


}

/*
 * Fills MainMessageXTActivity's view fields with views found by id under a source view, and sends
 * toolbar-right clicks to onViewClicked. The one-argument constructor searches the window's decor
 * view, so the content view must be set first. unbind nulls each field this class filled, removes
 * the click listener, and throws if it is called a second time.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MainMessageXTActivity_ViewBinding implements Unbinder {
    public MainMessageXTActivity target;

    public View toolbarRightView;

    @UiThread
    public MainMessageXTActivity_ViewBinding(MainMessageXTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainMessageXTActivity_ViewBinding(final MainMessageXTActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a missing or wrongly typed id makes ButterKnife throw and
        // name the quoted field.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_message, "field 'recyclerView'", RecyclerView.class);
        target.refreshMsg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refreshMsg'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
        target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
        // Kept so unbind can remove the listener after the activity's toolbarRight field is set to
        // null.
        toolbarRightView = view;
        // The debouncing listener drops a repeat tap that arrives before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainMessageXTActivity target = this.target;
        // target is set to null on the first call, which is how a second call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.includeNoData = null;
        target.recyclerView = null;
        target.refreshMsg = null;
        target.toolbarRight = null;

        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
    }
}

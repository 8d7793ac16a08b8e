/*
 * Connects ServiceCenterActivity's annotated fields to views in its layout and routes taps on the
 * toolbar icon and the toolbar text to onViewClicked. The one-argument constructor searches the
 * window's decor view, and unbind reverses all of this wiring.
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

public class ServiceCenterActivity_ViewBinding implements Unbinder {
    public ServiceCenterActivity target;

    /**
     * Both clickable views are kept so that unbind can detach their listeners.
     */
    public View viewToolbarImg;
    public View viewToolbarRight;

    @UiThread
    public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshService = Utils.findRequiredViewAsType(source, R.id.refresh_service, "field 'refreshService'", SmartRefreshLayout.class);
        // Each clickable view backs both a field and a click target, so it is looked up once and
        // then cast. A missing view or a wrong type throws an exception naming the field.
        view = Utils.findRequiredView(source, R.id.toolbar_img_right, "field 'toolbarImg' and method 'onViewClicked'");
        target.toolbarImg = Utils.castView(view, R.id.toolbar_img_right, "field 'toolbarImg'", ImageView.class);
        viewToolbarImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so that onViewClicked can switch on its id.
                // Debouncing keeps a quick burst of taps from opening the chat repeatedly.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
        target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
        viewToolbarRight = view;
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
        ServiceCenterActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.includeNoData = null;
        target.recyclerView = null;
        target.refreshService = null;
        target.toolbarImg = null;
        target.toolbarRight = null;

        // Detaching the listeners drops the inner classes' references to the activity. Once this
        // runs, every bound field is null.
        viewToolbarImg.setOnClickListener(null);
        viewToolbarImg = null;
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}

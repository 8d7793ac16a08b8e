/*
 * Connects SelectContactsActivity's annotated fields to views in its layout and routes taps on the
 * toolbar's right view to onViewClicked. The one-argument constructor searches the window's decor
 * view. unbind clears the fields and the listener.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectContactsActivity_ViewBinding implements Unbinder {
    public SelectContactsActivity target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    public View viewToolbarRight;

    @UiThread
    public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectContactsActivity_ViewBinding(final SelectContactsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // This view backs both a field and a click target, so it is looked up once and then cast.
        // A missing view or a wrong type throws an exception naming the field.
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
        target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
        viewToolbarRight = view;
        // Debounced so that a quick burst of taps on the complete button does not run
        // onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.recyclerViewAdd = Utils.findRequiredViewAsType(source, R.id.recycler_view_add, "field 'recyclerViewAdd'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'recyclerViewSearch'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
        target.tvSearchNoData = Utils.findRequiredViewAsType(source, R.id.tv_search_no_data, "field 'tvSearchNoData'", TextView.class);
        target.includeSearchNoData = Utils.findRequiredViewAsType(source, R.id.include_search_no_data, "field 'includeSearchNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectContactsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.recyclerViewAdd = null;
        target.etSearch = null;
        target.recyclerViewSearch = null;
        target.tvNoData = null;
        target.includeNoData = null;
        target.tvSearchNoData = null;
        target.includeSearchNoData = null;

        // Removing the listener drops the inner class's reference to the activity.
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}

/*
 * Assigns RankingActivity's six view fields from views looked up by id in the given root, by
 * default the activity's decor view, and clears them again in unbind. No click listeners are
 * attached, so unbinding only has to drop field references.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RankingActivity_ViewBinding implements Unbinder {
    public RankingActivity target;

    @UiThread
    public RankingActivity_ViewBinding(RankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankingActivity_ViewBinding(RankingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, so all six views
        // must exist in the layout passed as source.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
        target.recyclerViewRank = Utils.findRequiredViewAsType(source, R.id.recycler_view_rank, "field 'recyclerViewRank'", RecyclerView.class);
        target.refreshRank = Utils.findRequiredViewAsType(source, R.id.refresh_rank, "field 'refreshRank'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail with this exception instead
        // of repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.includeNoData = null;
        target.recyclerViewRank = null;
        // After unbind these activity fields are null, so code that reads them later gets null.
        target.refreshRank = null;

    }
}

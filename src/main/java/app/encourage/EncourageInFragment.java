/*
 * Displays paged income records in a pull-to-refresh list and, for type 0, passes the title and
 * content of each loaded result to a TypeListener. initView binds the views, builds the adapter
 * and attaches the refresh callbacks. initData, becoming visible, loadData and the pull gestures
 * all ask IncomePresenter for records through loadMoneyRecords. Results come back through the
 * IncomeView methods: showIncomeRecords fills or extends the list, and showLoading ends both
 * refresh animations. The views and the adapter must exist before records arrive, so initView has
 * to run first.
 */
package app.encourage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.IncomeRecordItem;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.widget.DividerDecoration;
import app.adapter.IncomeRecordAdapter2;
import app.base.BaseFragment;
import app.presenter.IncomePresenter;
import app.view.IncomeView;

import java.util.Collection;
import java.util.List;

/**
 * Shows income records in a refreshable, paged list.
 * Extends BaseFragment, implements IncomeView for the MVP pattern.
 */
public class EncourageInFragment extends BaseFragment<IncomeView, IncomePresenter> implements IncomeView {

    // The ImageView for no-data state.
    public ImageView emptyImage;
    // Parent activity reference for loading delegation.
    public BaseActivity activity;
    /**
     * These views are looked up in initViews and stay null until initView runs; showIncomeRecords
     * uses emptyLayout without a null check.
     */
    public TextView emptyText;
    public RelativeLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Built in setupRecycler; a page 1 result replaces its data and later pages append to it.
     */
    public IncomeRecordAdapter2 adapter;

    /** Type index, passed to the listener when records load */
    public int type;

    /** Callback listener */
    public TypeListener listener;

    /**
     * Called once from initViews; each extra call would replace the adapter and stack another
     * divider decoration on the list.
     */
    private void setupRecycler() {
        adapter = new IncomeRecordAdapter2();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(
                getContext(), LinearLayoutManager.VERTICAL, 0,
                getContext().getResources().getColor(R.color.colorF7F7F7), 1, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupRefresh() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        setupRefreshListeners();
    }

    private void setupRefreshListeners() {
        // Pull-to-refresh passes true and load-more passes false; presenter is used here without a
        // null check, so it must exist before the user can pull.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshEvent) {
                presenter.loadMoneyRecords(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshEvent) {
                presenter.loadMoneyRecords(false);
            }
        });
    }

    /** Sets the callback listener. */
    public void setListener(TypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    /** Sets the type index. */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Requests the first page as soon as data setup runs, separate from the reload that visibility
     * triggers.
     */
    @Override
    public void initData() {
        super.initData();
        presenter.loadMoneyRecords(true);
    }

    /**
     * The created flag from BaseFragment gates everything, so a visibility hint that arrives
     * before the view exists neither records an analytics page nor loads data. Each time the page
     * turns visible the first page is requested again, and the Umeng onPageStart/onPageEnd pair
     * brackets the visible period under the class's simple name.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (created) {
            if (isVisible) {
                MobclickAgent.onPageStart(EncourageInFragment.class.getSimpleName());
                if (presenter != null) {
                    presenter.loadMoneyRecords(true);
                }
            } else {
                MobclickAgent.onPageEnd(EncourageInFragment.class.getSimpleName());
            }
        }
    }

    /**
     * Public reload of the first page for callers outside the fragment; it does nothing while
     * presenter is still null.
     */
    public void loadData() {
        if (presenter != null) {
            presenter.loadMoneyRecords(true);
        }
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException; the
        // reference is kept for the loading callbacks.
        activity = (BaseActivity) getActivity();
        initViews(view);
    }

    @Override
    public IncomePresenter createPresenter() {
        return new IncomePresenter();
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view__encourage_in_f);
        emptyImage = (ImageView) view.findViewById(R.id.iv_no_data);
        emptyText = (TextView) view.findViewById(R.id.tv_no_data);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.include_no_data);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_encourage_in_f);
        setupRecycler();
        setupRefresh();
    }

    @Override
    public void showLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
        // refreshLayout is null until initViews runs, so an earlier callback skips this. Both
        // finish calls run because the fragment does not record which gesture started the request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Implementation of IncomeView. Fills the RecyclerView with records.
     * Calls listener.onTypeSelected only when type == 0.
     */
    @Override
    public void showIncomeRecords(String title, String content, List<IncomeRecordItem> records, int page) {
        // Only type 0 reports the result's title and content; any other type, or a null listener,
        // skips the callback.
        if (type == 0) {
            if (listener != null) {
                listener.onTypeSelected(type, title, content);
            }
        }
        // The first page replaces the list, later pages are appended
        if (page == 1) {
            // A null or empty first page shows the empty layout; for example, page 1 with 0
            // records makes it visible.
            adapter.setNewData(records);
            if (records != null && records.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (records != null && records.size() != 0) {
            adapter.addData((Collection) records);
        }
    }

    @Override
    public int getLayoutId() {
        // All three income fragments inflate this layout, which is why their initViews look up the
        // same ids.
        return R.layout.fragment_encourage_in_f;
    }
}

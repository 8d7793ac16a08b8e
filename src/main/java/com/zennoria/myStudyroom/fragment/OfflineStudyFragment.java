/*
 * Lists offline study rooms in a paged RecyclerView with pull-to-refresh and load-more, plus an
 * address label and a search box. OfflineStudyPresenter fetches data and answers through
 * showOfflineStudy, onError and the address callbacks; each data answer also hides the loading
 * dialog. Refresh and load-more gestures call refreshOrLoadMore with true or false, and a search
 * result from SearchOfflineStudyActivity reloads by title. Tapping a room opens DetailActivity
 * with its id, and the host BaseActivity owns the loading dialog.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.DetailActivity;
import com.zennoria.myStudyroom.activity.SearchOfflineStudyActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.OfflineStudyBean;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.widget.DividerDecoration;
import app.widget.adapter.BaseQuickAdapter;
import app.adapter.OfflineStudyAdapter;
import app.base.BaseFragment;
import app.view.OfflineStudyView;
import app.presenter.OfflineStudyPresenter;

import java.util.Collection;
import java.util.List;

public class OfflineStudyFragment extends BaseFragment<OfflineStudyView, OfflineStudyPresenter> implements OfflineStudyView {

    @BindView(R.id.ll_address)
    public LinearLayout llAddress;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_msg)
    public SmartRefreshLayout refreshMsg;
    /**
     * Created in initView and reached through the static getter by the item click listener.
     */
    public OfflineStudyAdapter adapter;
    /**
     * Set in initView; before that, showLoading and hideLoading2 do nothing.
     */
    public BaseActivity activity;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;

    /**
     * Used by openSearch; onActivityResult does not compare it and reacts to any result that
     * carries data.
     */
    public final int searchRequestCode = 1000;

    @Override
    public OfflineStudyPresenter createPresenter() {
        return new OfflineStudyPresenter();
    }

    public static OfflineStudyAdapter getAdapter(OfflineStudyFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void showOfflineStudy(List<OfflineStudyBean> list, int loadType) {
        // loadType 1 passes the list as is, even null or empty, calls finishRefresh(), and shows the empty
        // view for null or zero items. For example, 0 rooms shows it and 5 hides it.
        if (loadType == 1) {
            // setNewData replaces the whole list, so a refresh never keeps rows from earlier
            // pages.
            adapter.setNewData(list);
            refreshMsg.finishRefresh();
            if (list != null && list.size() > 0) {
                includeNoData.setVisibility(View.GONE);
            } else {
                includeNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // Other load types call addData only for a non-empty list. They call
            // finishLoadMore() and leave the empty view as it was.
            if (list != null && list.size() != 0)
                adapter.addData((Collection) list);

            refreshMsg.finishLoadMore();
        }

        // Runs after either branch, so both refresh and load-more hide the dialog shown by the
        // gesture listeners.
        hideLoading2();
    }

    @Override
    public void showOfflineError(String text) {
        // The error text replaces the address label, the same view that showOfflineTip fills.
        tvAddress.setText(text);
    }

    @Override
    public void showOfflineTip(String text) {
        // A null or empty tip falls back to the fixed default text instead of leaving the label
        // blank.
        if (TextUtils.isEmpty(text)) {
            tvAddress.setText("全国");
        } else {
            tvAddress.setText(text);
        }
    }

    @Override
    public void showNoData() {
        // Only hides the loading dialog; the empty view is controlled by showOfflineStudy.
        hideLoading2();
    }

    @Override
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null data, such as closing search without a result, leaves the search text and list
        // unchanged.
        if (data != null) {
            String searchStr = data.getStringExtra("searchStr");
            // If the extra is absent, searchStr is null and the search box is cleared while the
            // reload still runs.
            tvSearch.setText(searchStr);

            if (presenter != null) {
                presenter.reloadWithTitle(searchStr);
            }
        }
    }

    @Override
    public void onError() {
        // Calls both the finishRefresh() used after loadType 1 and the finishLoadMore() used after other loads, since an
        // error does not say which request failed.
        refreshMsg.finishRefresh();
        refreshMsg.finishLoadMore();

        hideLoading2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offline_study;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();

        // Sets the shared empty-state layout to this page's image and text before any data
        // arrives.
        ivNoData.setImageResource(R.drawable.icon_no_data_offline_study);
        tvNoData.setText(R.string.no_data_offline_study);
        adapter = new OfflineStudyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the fragment's own adapter by position and sends its id
                // under DetailActivity.offlineRoomIdKey.
                OfflineStudyAdapter rvAdapter = getAdapter(OfflineStudyFragment.this);
                OfflineStudyBean offlineStudyBean = rvAdapter.getItem(position);
                Intent i = new Intent(getContext(), DetailActivity.class);
                i.putExtra(DetailActivity.offlineRoomIdKey, offlineStudyBean.getId());
                startActivity(i);
            }
        });
        initRefresh();
    }

    private void initRefresh() {
        // Header and footer must be set before the listeners below, since both gestures need them
        // to show progress.
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        refreshMsg.setRefreshFooter(classicsFooter);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        refreshMsg.setRefreshHeader(classicsHeader);

        setRefreshListeners();
    }

    private void setRefreshListeners() {
        refreshMsg.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshEvent) {
                // Shows the dialog before asking the presenter; showOfflineStudy or onError hides
                // it again and ends the gesture.
                showLoading();
                if (presenter != null) {
                    // true asks for a refresh, whose answer comes back as loadType 1 and replaces
                    // the list.
                    presenter.refreshOrLoadMore(true);
                }
            }
        });
        refreshMsg.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshEvent) {
                showLoading();
                if (presenter != null) {
                    // false asks for the next page, which showOfflineStudy appends.
                    presenter.refreshOrLoadMore(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (presenter != null) {
            // Starts the page by loading the saved address, which the presenter reports through
            // showOfflineTip or showOfflineError.
            presenter.loadSavedAddress();
        }
    }

    public void hideLoading2() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @OnClick({R.id.ll_address, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                if (presenter != null) {
                    // The city list request goes to the presenter, and nothing else changes on
                    // this page here.
                    presenter.loadCityList();
                }
                break;
            case R.id.ll_search:
                openSearch();
                break;
        }
    }

    public void openSearch() {
        Intent i = new Intent(getContext(), SearchOfflineStudyActivity.class);
        // The result returns to onActivityResult, where the searchStr extra drives the reload.
        startActivityForResult(i, searchRequestCode);
    }
}

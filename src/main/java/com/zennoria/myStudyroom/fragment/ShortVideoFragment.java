/*
 * Shows short videos in a two-column grid backed by ShortVideoPresenter. Pulling down calls
 * loadVideos(true) and loading more calls loadVideos(false). Results come back through
 * showShortVideos: page 1 replaces the list, any other page is appended, and the empty placeholder
 * appears whenever the adapter ends up empty. Tapping an item opens its details for a result, and
 * the returned result updates that item's counters in place. onError stops both refresh animations
 * so the list never stays stuck in a loading state.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.ShortVideoDetailsActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ShortVideoBean;

import app.adapter.EncourageAdapter;
import app.base.BaseFragment;
import app.presenter.ShortVideoPresenter;
import app.util.LogUtils2;
import app.view.ShortVideoView;
import app.widget.adapter.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

public class ShortVideoFragment extends BaseFragment<ShortVideoView, ShortVideoPresenter> implements ShortVideoView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.recycler_encourage)
    public RecyclerView recyclerEncourage;
    @BindView(R.id.refresh_encourage)
    public SmartRefreshLayout refreshEncourage;
    /**
     * Set by onItemClick and read by onActivityResult, so the counters are updated on the item
     * that was actually opened.
     */
    public EncourageAdapter adapter;
    public BaseActivity baseActivity;
    public int clickedPosition;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        adapter = new EncourageAdapter();
        // The second argument sets the span count, which lays the items out two per row.
        recyclerEncourage.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerEncourage.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initRefresh();

    }

    @Override
    public void initData() {
        super.initData();
        // The first load requests a fresh first page, the same way a pull-to-refresh does.
        presenter.loadVideos(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // After setup, every time the tab becomes visible the list is reloaded from page 1. Before
        // setup, this only passes the hint to super.
        if (created) {
            if (isVisibleToUser) {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + ShortVideoFragment.class.getSimpleName());
                MobclickAgent.onPageStart(ShortVideoFragment.class.getSimpleName());
                presenter.loadVideos(true);
            } else {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + ShortVideoFragment.class.getSimpleName());
                MobclickAgent.onPageEnd(ShortVideoFragment.class.getSimpleName());
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter();
    }

    private void initRefresh() {
        refreshEncourage.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshEncourage.setRefreshHeader(new ClassicsHeader(getContext()));
        setRefreshListeners();
    }
    private void setRefreshListeners() {
        refreshEncourage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The loading indicator shown here is dismissed again in showShortVideos or
                // onError.
                showLoading();
                presenter.loadVideos(true);
            }
        });
        refreshEncourage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                presenter.loadVideos(false);
            }
        });
    }

    @Override
    public void showShortVideos(List<ShortVideoBean> shortVideoBeans, int page) {
        hideLoading();
        // Example: if page 1 brings 10 items, they replace whatever was shown; if page 2 then
        // brings 10 more, the list grows to 20. A null later page leaves the list as it is, but
        // the load-more animation still stops.
        if (page == 1) {
            adapter.setNewData(shortVideoBeans);
            refreshEncourage.finishRefresh();
        } else {
            if (shortVideoBeans != null){
                adapter.addData((Collection) shortVideoBeans);
            }
            refreshEncourage.finishLoadMore();
        }
        // The placeholder depends on the adapter's total contents, not on this batch. An empty
        // page 2 after a full page 1 therefore keeps the list visible.
        if (adapter.getData()==null||adapter.getData().size()<=0){
            includeNoData.setVisibility(View.VISIBLE);
        }else{
            includeNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // baseActivity is assigned in initView, so the loading methods can only be used after
        // initView has run.
        baseActivity.showLoading();
    }

    @Override
    public void hideLoading() {
        baseActivity.hideLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        ShortVideoBean shortVideoBean = (ShortVideoBean) adapter.getItem(position);
        Intent intent = new Intent(getContext(), ShortVideoDetailsActivity.class);
        intent.putExtra("ShortVideoBean", shortVideoBean);
        // Request code 1 is the value that onActivityResult checks for.
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult ( int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The update runs only when the details screen returns result code 2, and in that case it
        // must supply an intent. The browse count always goes up by one, and the like count goes
        // up too when isDianZan is true. Only that one row is then redrawn.
        if (requestCode == 1 && resultCode == 2) {
            boolean isDianZan = data.getBooleanExtra("isDianZan", false);
            if (isDianZan) {
                adapter.getData().get(clickedPosition).setDianzannumAdd();
            }
            adapter.getData().get(clickedPosition).setBrowsenumAdd();
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onError() {
        // Both animations are stopped because the error does not say whether a refresh or a
        // load-more failed.
        refreshEncourage.finishRefresh();
        refreshEncourage.finishLoadMore();
        hideLoading();
    }

}

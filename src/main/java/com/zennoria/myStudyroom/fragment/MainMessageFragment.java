/*
 * Lists message categories and opens a detail screen for the one tapped. NewsPresenter loads the
 * categories on the first data load, on pull-down, each time the fragment becomes visible after
 * creation, on refreshTypes, and when a detail screen started with request code 1 returns. It
 * answers through showNewsTypes and the loading callbacks. Load-more is switched off, so the
 * pull-down header is the only refresh gesture, and its animation is ended in showLoading.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.MainMessageActivity;
import com.zennoria.myStudyroom.activity.MainMessageDZActivity;
import com.zennoria.myStudyroom.activity.MainMessageXTActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.NewsTypeBean;

import app.adapter.NewsTypeAdapter;
import app.base.BaseFragment;
import app.presenter.NewsPresenter;
import app.util.LogUtils2;
import app.view.NewsTypeView;
import app.widget.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * 消息界面
 */
public class MainMessageFragment extends BaseFragment<NewsTypeView, NewsPresenter> implements NewsTypeView {
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.recycler_view_main_message)
    public RecyclerView recycler_view;
    @BindView(R.id.refresh_msg)
    public SmartRefreshLayout refresh_msg;

    /**
     * Holds the category rows; the click listener reads them through getAdapter.
     */
    public NewsTypeAdapter adapter;
    public BaseActivity activity;

    /**
     * Static accessor used by the anonymous click listener to reach the adapter.
     */
    public static NewsTypeAdapter getAdapter(MainMessageFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_message;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        activity = (BaseActivity) getActivity();
        tvNoData.setText(R.string.no_data_text_message);
        recycler_view = view.findViewById(R.id.recycler_view_main_message);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsTypeAdapter();
        recycler_view.setAdapter(adapter);
        initRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each known type code opens its own activity, passing the same code as
                // "newsdtype". All three use request code 1, so onActivityResult reloads on
                // return; any other code does nothing.
                NewsTypeBean typeBean = getAdapter(MainMessageFragment.this).getItem(position);
                if (TextUtils.equals(typeBean.getTypecode(), "hydt")) {
                    Intent intent = new Intent(getContext(), MainMessageActivity.class);
                    intent.putExtra("newsdtype", "hydt");
                    startActivityForResult(intent, 1);
                } else if (TextUtils.equals(typeBean.getTypecode(), "xtxx")) {
                    Intent intent = new Intent(getContext(), MainMessageXTActivity.class);
                    intent.putExtra("newsdtype", "xtxx");
                    startActivityForResult(intent, 1);
                } else if (TextUtils.equals(typeBean.getTypecode(), "dianzan")) {
                    Intent intent = new Intent(getContext(), MainMessageDZActivity.class);
                    intent.putExtra("newsdtype", "dianzan");
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void initRefresh() {
        refresh_msg.setEnableLoadMore(false);//关闭加载更多
        refresh_msg.setRefreshHeader(new ClassicsHeader(getContext()));
        initRefreshListeners();
    }

    private void initRefreshListeners() {
        refresh_msg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down reloads every category at once, since there is no paging here.
                presenter.loadNews();
            }
        });
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        // First load, made as soon as the fragment sets up its data.
        presenter.loadNews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils2.log("MainMessageFragment setUserVisibleHint()");
        // Hints that arrive before created is set are dropped, so neither page tracking nor a
        // reload happens then.
        if (!created) return;
        if (isVisibleToUser) {
            LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + MainMessageFragment.class.getSimpleName());
            // When visible, this starts MobclickAgent page tracking under the class's simple name
            // and reloads; when hidden, it ends that tracking. Start and end therefore pair up as
            // visibility changes.
            MobclickAgent.onPageStart(MainMessageFragment.class.getSimpleName());
            if (presenter != null) presenter.loadNews();
        } else {
            LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + MainMessageFragment.class.getSimpleName());
            MobclickAgent.onPageEnd(MainMessageFragment.class.getSimpleName());
        }
    }

    @Override
    public void showNewsTypes(List<NewsTypeBean> list) {
        // A null or empty list only shows the empty view, and the adapter keeps its earlier rows.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
            includeNoData.setVisibility(View.GONE);
        } else {
            includeNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public reload hook for other code; it does nothing before presenter exists.
     */
    public void refreshTypes() {
        if (presenter != null) presenter.loadNews();
    }

    /**
     * NewsPresenter calls hideLoading before its request and showLoading once it is answered:
     * this ends the pull-down animation and the activity's loading indicator.
     */
    @Override
    public void showLoading() {
        if (refresh_msg != null) {
            refresh_msg.finishRefresh();
        }
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every detail screen opened from a row uses request code 1, so returning from one reloads
        // the categories whatever its resultCode.
        if (requestCode == 1 && presenter != null) {
            presenter.loadNews();
        }
    }
}

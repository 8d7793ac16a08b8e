/*
 * Study room search screen that shows saved search history, runs keyword searches through
 * SearchPresenter and lets the user join a found or recommended room. Search results sit in a
 * header view inflated in initHeaderView and attached to the recommendation grid's adapter, so
 * both lists scroll as one. The presenter fills the two lists through showHomePairs, appends to
 * the results through showHomeItems and sends the history through showHomeTexts. Joining checks
 * SessionManager.token and calls fetchQuickSearch while a loading dialog shows; showQuick then
 * opens CrowdActivity with the returned QuickBean, and a missing token opens LoginActivity
 * instead.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.utils.ContextUtil;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.view.ClearEditText;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.widget.DividerDecoration;
import app.widget.adapter.BaseQuickAdapter;
import app.adapter.SearchHistoryAdapter;
import app.adapter.GroupAdapter;
import app.view.HomeListView;
import app.presenter.SearchPresenter;
import app.util.LoadingDialog;
import app.live.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索自习室
 */
public class SearchStudyActivity extends BaseActivity<HomeListView, SearchPresenter> implements HomeListView {

    // 搜索结果头部布局相关的成员变量
    public RecyclerView searchResultRecycler;
    /**
     * emptyLayout is shown when a search returns nothing, and recommendLayout is hidden when there
     * are no recommendations.
     */
    public LinearLayout emptyLayout;
    public LinearLayout recommendLayout;
    public GroupAdapter searchAdapter;
    /**
     * The adapters hold these same list objects, so the code changes them in place with clear and
     * addAll and then notifies the adapter; assigning a new list afterwards would cut it off from
     * its adapter.
     */
    public List<HomeBean.FindForJdbc2Bean> searchResults = new ArrayList<>();
    public List<HomeBean.FindForJdbc2Bean> recommendResults = new ArrayList<>();
    public GroupAdapter recommendAdapter;
    @BindView(R.id.et_search)
    public ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public SearchHistoryAdapter historyAdapter;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.recycler_view_recommend)
    public RecyclerView recyclerViewRecommend;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    // 进入选定的房间，与QuickBean对象相关
    @Override
    public void showQuick(QuickBean quickBean) {
        // Closes the loading dialog that was opened when the join was requested, before the room
        // screen starts.
        LoadingDialog.dismiss();
        SessionManager.sharestate = 3;
        //传递加入信息
        Intent intent = new Intent();
        intent.setClass(ContextUtil.getContext(), CrowdActivity.class);
        intent.putExtra("joinBean", quickBean);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so every bound field is
        // non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_search_study);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        historyAdapter = new SearchHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String tag = historyAdapter.getItem(position);
                // The tapped entry is written into the box first because triggerSearch reads its
                // keyword from etSearch.
                etSearch.setText(tag);
                triggerSearch();
                hideKeyboard(SearchStudyActivity.this);
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String tag = historyAdapter.getItem(position);
                if (view.getId() == R.id.iv_cancel) {
                    // Only the row's iv_cancel child removes that history entry.
                    presenter.removeHistory(tag);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(SearchStudyActivity.this);
                    triggerSearch();
                    return true;
                }
                return false;
            }
        });


        // Two-column grid whose adapter shares the recommendResults list with this activity.
        recyclerViewRecommend.setLayoutManager(new GridLayoutManager(ContextUtil.getContext(), 2));
        recommendAdapter = new GroupAdapter(recommendResults, ContextUtil.getContext());
        recyclerViewRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBean.FindForJdbc2Bean bean = recommendResults.get(position);
                switch (view.getId()) {
                    case R.id.join:
                        // A null or empty token counts as logged out and opens LoginActivity
                        // instead of asking for the room.
                        if (!TextUtils.isEmpty(SessionManager.token)) {
                            presenter.fetchQuickSearch(bean.getId());
                            LoadingDialog.show4(SearchStudyActivity.this, R.string.loading_process_tip);
                        } else {
                            Intent intent = new Intent(ContextUtil.getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        // This must run after recommendAdapter is created, because the search header is attached
        // to that adapter.
        initHeaderView();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                presenter.search(etSearch.getText().toString().trim());
                // The refresh indicator is closed as soon as the presenter call returns.
                refreshlayout.finishRefresh();
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 上拉加载
                presenter.loadMore(etSearch.getText().toString().trim());
                refreshlayout.finishLoadMore();
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard(this);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadHistory();
    }

    // 保存历史并执行搜索
    private void triggerSearch() {
        // The history panel and list are hidden before searching so that the results take their
        // place; an empty keyword is still searched but is not saved.
        String keyword = etSearch.getText().toString().trim();
        saveSearchHistory(keyword);
        rlHistory.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        presenter.search(keyword);
    }

    // 清空搜索记录或取消搜索
    @OnClick({R.id.iv_del_all, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_all:
                //删除所有搜索记录
                presenter.clearHistory();
                break;
            case R.id.tv_cancel:
                hideKeyboard(SearchStudyActivity.this);
                finish();
                break;
        }
    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory(String keyword) {
        // TextUtils.isEmpty treats null and "" the same, so neither one is stored.
        if (!TextUtils.isEmpty(keyword)) {
            presenter.addHistory(keyword);
        }
    }

    /**
     * 初始化HeaderView内容
     */
    private void initHeaderView() {
        // The view is inflated with layout as its parent only for layout params and is not
        // attached, because it is added as an adapter header instead.
        View inflate = LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.layout_header_search, layout, false);
        searchResultRecycler = inflate.findViewById(R.id.recycler_view_search);
        emptyLayout = inflate.findViewById(R.id.layout_empty);
        recommendLayout = inflate.findViewById(R.id.layout_recommend);

        // A fresh list is made before the adapter, so searchResults and searchAdapter share one
        // object for the later in-place updates.
        searchResults = new ArrayList<>();
        searchResultRecycler.setLayoutManager(new GridLayoutManager(ContextUtil.getContext(), 2));
        searchAdapter = new GroupAdapter(searchResults, ContextUtil.getContext());
        searchResultRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击搜索结果加入对应房间
                HomeBean.FindForJdbc2Bean bean = searchResults.get(position);
                // Same login check as the recommendation join button: no token means
                // LoginActivity, not a join request.
                if (!TextUtils.isEmpty(SessionManager.token)) {
                    presenter.fetchQuickSearch(bean.getId());
                    LoadingDialog.show4(SearchStudyActivity.this, R.string.loading_process_tip);
                } else {
                    Intent intent = new Intent(ContextUtil.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 搜索结果作为推荐列表的头部
        recommendAdapter.addHeaderView(inflate, 0);
    }

    @Override
    public void showHomePairs(List searchResults, List recommendResults) {
        // Both lists are rebuilt from scratch, and null counts as empty; for example, zero hits
        // with three recommendations shows emptyLayout, keeps recommendLayout visible and leaves
        // those three rooms in the grid.
        this.searchResults.clear();
        if (searchResults == null || searchResults.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            this.searchResults.addAll(searchResults);
        }
        searchAdapter.notifyDataSetChanged();

        this.recommendResults.clear();
        if (recommendResults == null || recommendResults.size() == 0) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
            this.recommendResults.addAll(recommendResults);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeItems(List items) {
        // Appends instead of replacing, so the results add up until the next showHomePairs clears
        // the list.
        searchResults.addAll(items);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeText(String text) {
        // A keyword handed back by the presenter goes through the same empty check as a typed
        // search before it is saved.
        saveSearchHistory(text);
    }

    @Override
    public void showHomeTexts(List<String> strings) {
        // Replaces the history adapter's whole list.
        historyAdapter.setNewData(strings);
    }
}

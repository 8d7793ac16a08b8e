/*
 * Base list screen. After the superclass view setup it takes the hosting BaseActivity, fits the
 * refresh layout with a classic header and footer, and builds the RecyclerView from the subclass's
 * adapter and column count. Pull-to-refresh and load-more each show the host's loading dialog and
 * call SwitchPresenter.setEnabled with true or false. Subclasses receive results in onListLoaded
 * and call finishRefreshing to close the dialog and stop both refresh animations.
 */
package com.zennoria.myStudyroom.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zennoria.myStudyroom.R;

import app.base.BaseFragment;
import app.view.ListCallback;
import app.presenter.SwitchPresenter;
import app.widget.adapter.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public abstract class BaseRecyclerViewFragment extends BaseFragment<ListCallback, SwitchPresenter> implements ListCallback {

    /**
     * These five views are filled in by BaseRecyclerViewFragment_ViewBinding from
     * fragment_base_recyclerview.
     */
    @BindView(R.id.recycler_view_base)
    public RecyclerView recyclerViewBase;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.refresh_base)
    public SmartRefreshLayout refresh_base;
    public BaseQuickAdapter adapter;
    /**
     * The host must be a BaseActivity, because the cast in initView throws otherwise.
     */
    public BaseActivity baseActivity;

    /**
     * 获取布局的 id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview;
    }

    /**
     * 创建 presenter
     */
    @Override
    public SwitchPresenter createPresenter() {
        return new SwitchPresenter();
    }

    /**
     * view 初始化
     *
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The host is taken before the listeners are set, so the loading calls can reach it.
        baseActivity = (BaseActivity) getActivity();
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * 列表刷新
     */
    private void initRefreshLayout() {
        // These header and footer instances replace what the global creators in MyApplication
        // would supply, and they keep the library's default spinner style.
        refresh_base.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh_base.setRefreshHeader(new ClassicsHeader(getContext()));
        initRefreshListeners();
    }

    /**
     * 设置刷新和加载监听
     */
    private void initRefreshListeners() {
        //设置 刷新监听 事件
        refresh_base.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh passes true and load-more passes false.
                showLoading();
                presenter.setEnabled(true);
            }
        });
        //设置 加载更多监听 事件
        refresh_base.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                presenter.setEnabled(false);
            }
        });

    }

    public void showLoading() {
        if (baseActivity != null) {
            baseActivity.showLoading();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void initRecyclerView() {
        adapter = createAdapter();
        recyclerViewBase.setAdapter(adapter);
        // A column count of zero or less gives a vertical list; a count of 2, for example, gives a
        // two-column grid.
        if (getColumnCount() <= 0) {
            recyclerViewBase.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerViewBase.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        }
    }

    /**
     * 创建适配器
     */
    public abstract BaseQuickAdapter createAdapter();

    public abstract int getColumnCount();

    @Override
    public abstract void onListLoaded(List result, int count);

    /**
     * 关闭加载数据
     */
    public void finishRefreshing() {
        // Without a host nothing is reset, not even the refresh animations.
        if (baseActivity != null) {
            baseActivity.dismissLoading();
            refresh_base.finishRefresh();
            refresh_base.finishLoadMore();
        }
    }
}

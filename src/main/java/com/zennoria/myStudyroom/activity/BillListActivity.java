/*
 * Lists bill records, choosing the adapter from the intent's "type" extra. Type 0, the default,
 * uses NiuDunDetailsAdapter and the str_niudu_details title; any other value uses BillAdapter and
 * the bill title. Pull-to-refresh and load-more ask the presenter for bills of that type.
 * showBills receives each result with its page number, replaces the list on page 1 and appends
 * otherwise, closes the matching indicator and toggles the empty view. Tapping a row opens
 * BillDetailsActivity, but only in the NiuDunDetailsAdapter mode.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.BillBean;

import app.main.core.adapter.BillAdapter;
import app.main.core.adapter.NiuDunDetailsAdapter;
import app.presenter.BillListPresenter;
import app.view.BillListView;
import app.widget.DividerDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.widget.adapter.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

/**
 * 账单列表页面
 */
public class BillListActivity extends BaseActivity<BillListView, BillListPresenter> implements BillListView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.refresh_msg)
    public SmartRefreshLayout refreshMsg;
    public BaseQuickAdapter adapter;
    /**
     * Set in initView and passed to every loadBills call, so adapter choice and requests always
     * agree.
     */
    public int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The shared no-data layout gets this screen's image and text once, after the views are
        // bound.
        ivNoData.setImageResource(R.drawable.icon_no_data_bill_list);
        tvNoData.setText(R.string.no_data_bill_list);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
        if (type == 0) {
            adapter = new NiuDunDetailsAdapter();
            toolbarTitle.setText(R.string.str_niudu_details);
        } else {
            adapter = new BillAdapter();
            toolbarTitle.setText(R.string.bill);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a colorF7F7F7 divider between the vertical rows.
        recyclerView.addItemDecoration(new DividerDecoration(
                this,
                LinearLayoutManager.VERTICAL,
                0,
                getResources().getColor(R.color.colorF7F7F7),
                1,
                true));
        recyclerView.setAdapter(adapter);
        // Item clicks come back to onItemClick(BaseQuickAdapter, View, int) below.
        adapter.setOnItemClickListener(this);
        setupRefresh();
    }

    /**
     * Installs the footer and header views before the listeners that react to them.
     */
    private void setupRefresh() {
        refreshMsg.setRefreshFooter(new ClassicsFooter(this));
        refreshMsg.setRefreshHeader(new ClassicsHeader(this));
        setupRefreshListeners();
    }

    private void setupRefreshListeners() {
        // Refresh and load-more differ only in the boolean passed to loadBills; both show the
        // loading indicator, which showBills or onError hides.
        refreshMsg.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoading();
                presenter.loadBills(true, type);
            }
        });

        refreshMsg.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                presenter.loadBills(false, type);
            }
        });
    }

    @Override
    public void onError() {
        // Both the page-1 (finishRefresh) and later-page (finishLoadMore) completion calls are made, since the failed
        // request may have been either.
        refreshMsg.finishRefresh();
        refreshMsg.finishLoadMore();
        hideLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In BillAdapter mode clicks do nothing; in the other mode the row's bill number and
        // amount become the extras that BillDetailsActivity reads in initData.
        if (adapter instanceof NiuDunDetailsAdapter) {
            BillBean billBean = (BillBean) adapter.getItem(position);
            String billNum = billBean.getBill_num();
            double billSumOfMoney = billBean.getBill_sumofmoney();
            Intent intent = new Intent(this, BillDetailsActivity.class);
            intent.putExtra("bill_num", billNum);
            intent.putExtra("bill_sumofmoney", billSumOfMoney);
            this.startActivity(intent);
        }
    }

    @Override
    public void showBills(List<BillBean> data, int mPage) {
        hideLoading();
        //判断加载状态
        if (mPage == 1) {
            adapter.setNewData(data);
            refreshMsg.finishRefresh();
        } else {
            if (data != null) {
                adapter.addData((Collection) data);
            }
            refreshMsg.finishLoadMore();
        }
        // The no-data view shows whenever adapter.getData() is null or empty after the update.
        if (adapter.getData() == null || adapter.getData().size() <= 0) {
            includeNoData.setVisibility(View.VISIBLE);
        } else {
            includeNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The first load asks for page-one data without showing the loading indicator, unlike the
        // refresh and load-more paths.
        presenter.loadBills(true, type);
    }

    @Override
    public BillListPresenter createPresenter() {
        return new BillListPresenter();
    }
}

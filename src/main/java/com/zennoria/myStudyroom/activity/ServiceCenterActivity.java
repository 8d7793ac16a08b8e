/*
 * Shows a list of service center entries that expand and collapse when tapped. A toolbar icon and
 * a toolbar text both hand off to presenter.openQqChat. initData asks the presenter for the list.
 * showServiceCenters, the view callback for results, either replaces or appends rows and then
 * toggles the no-data panel. Pull-to-refresh and load-more are turned off in configureRefresh.
 * onError and showEmpty end the loading indicators.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ServiceCenterBean;

import app.adapter.ServiceCenterAdapter;
import app.presenter.ServiceCenterPresenter;
import app.view.ServiceCenterView;
import app.widget.adapter.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ServiceCenterActivity extends BaseActivity<ServiceCenterView, ServiceCenterPresenter> implements ServiceCenterView {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_service)
    public SmartRefreshLayout refreshService;
    @BindView(R.id.toolbar_img_right)
    public ImageView toolbarImg;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;

    public ServiceCenterAdapter serviceAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_center);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.mine_service_center);
        // Content for the empty-state panel, which showServiceCenters shows only when the adapter
        // has no rows.
        ivNoData.setImageResource(R.drawable.icon_no_data);
        tvNoData.setText(R.string.no_data_text_data);
        toolbarImg.setImageResource(R.drawable.icon_service_fill);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(R.string.manual_customer_service);

    }

    @Override
    public void initView() {
        super.initView();
        serviceAdapter = new ServiceCenterAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(serviceAdapter);
        configureRefresh();
        // Only taps on the rl_service_center child count. Each tap flips that row's open flag and
        // redraws just that row, so an open entry closes and a closed one opens.
        serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceCenterBean bean = serviceAdapter.getItem(position);
                if (view.getId() == R.id.rl_service_center) {
                    if (bean.isOpen()) {
                        serviceAdapter.getData().get(position).setOpen(false);
                    } else {
                        serviceAdapter.getData().get(position).setOpen(true);
                    }
                    serviceAdapter.notifyItemChanged(position);
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadServices(true);
    }

    private void configureRefresh() {
        // Both pull gestures are disabled, so the user cannot reload or page the list by swiping.
        refreshService.setEnableLoadMore(false);
        refreshService.setEnableRefresh(false);

    }


    @OnClick({R.id.toolbar_img_right, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon and the text share one action, and the default branch ignores any other
            // view.
            case R.id.toolbar_img_right:
            case R.id.toolbar_right:
                presenter.openQqChat();
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmpty() {
        // Only ends the loading state; the no-data panel keeps whatever visibility it already had.
        dismissLoading();
    }

    @Override
    public void showServiceCenters(List<ServiceCenterBean> serviceCenterBeans, int type) {
        // Type 1 replaces all rows and ends a refresh. Any other type appends a non-null list and
        // ends a load-more. Afterwards the panel shows only when the adapter holds no rows. For
        // example, a type 2 call with null on an empty adapter leaves zero rows and shows the
        // panel.
        if (type == 1) {
            serviceAdapter.setNewData(serviceCenterBeans);
            refreshService.finishRefresh();
        } else {
            if (serviceCenterBeans != null) {
                serviceAdapter.addData(serviceCenterBeans);
            }
            refreshService.finishLoadMore();
        }
        if (serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
            includeNoData.setVisibility(View.GONE);
        } else {
            includeNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setRefreshListeners() {

        refreshService.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadServices(true);
            }
        });

        refreshService.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadServices(false);
            }
        });
    }


    @Override
    public void onError() {
        // Ends both indicators because the failed request could have been either kind.
        refreshService.finishRefresh();
        refreshService.finishLoadMore();
    }

    @Override
    public ServiceCenterPresenter createPresenter() {
        return new ServiceCenterPresenter();
    }
}

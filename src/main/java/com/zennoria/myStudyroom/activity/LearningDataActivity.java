/*
 * Lists learning-data records in a RecyclerView inside a SmartRefreshLayout. A pull-down asks the
 * presenter for a fresh load, and scrolling to the end asks for more. Results come back through
 * showLearnData with a page number: page 1 replaces the adapter data and later pages append to it.
 * A placeholder shows whenever the adapter ends up empty. The toolbar's right button asks for
 * confirmation before calling presenter.loadData.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.LearnDataBean;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.widget.DividerDecoration;
import app.adapter.LearnDataAdapter;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.presenter.LearnDataPresenter;
import app.view.LearnDataView;

import java.util.Collection;
import java.util.List;

public class LearningDataActivity extends BaseActivity<LearnDataView, LearnDataPresenter> implements LearnDataView {


    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.recycler_view_learn_data)
    public RecyclerView recyclerViewLearnData;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.refresh_data)
    public SmartRefreshLayout refreshData;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;

    public LearnDataAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        adapter = new LearnDataAdapter();
        recyclerViewLearnData.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider decoration for the vertical list, drawn in the colorF7F7F7 resource.
        recyclerViewLearnData.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL,
                0, getResources().getColor(R.color.colorF7F7F7), 1, true));
        recyclerViewLearnData.setAdapter(adapter);
        setupRefreshLayout();
    }

    /**
     * The footer and header must be set on the SmartRefreshLayout for its pull-down and load-more
     * gestures to show their indicators, and then the listeners are attached.
     */
    private void setupRefreshLayout() {
        refreshData.setRefreshFooter(new ClassicsFooter(this));
        refreshData.setRefreshHeader(new ClassicsHeader(this));
        setRefreshListeners();
    }

    private void setRefreshListeners() {
        refreshData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshEvent) {
                // true marks a pull-down refresh. The load-more listener below passes false for
                // the same call.
                presenter.loadLearnData(true);
            }
        });
        refreshData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshEvent) {
                presenter.loadLearnData(false);
            }

        });
    }

    @Override
    public void showLearnData(List<LearnDataBean> learnDataBeanList, int page) {
        // The page number decides which animation ends. Page 1 stops the refresh header and any
        // other page stops the load-more footer, so the spinner that started the request is the
        // one that stops.
        if (page==1){
            refreshData.finishRefresh();
        }else {
            refreshData.finishLoadMore();
        }
        // Example: page 1 with 10 items replaces the list with those 10, and a following page 2
        // with 10 items appends them for 20 in total.
        if (page == 1) {
            adapter.setNewData(learnDataBeanList);
        } else {
            // The raw Collection cast passes the list to addData, which appends it instead of
            // replacing the list as setNewData does.
            adapter.addData((Collection) learnDataBeanList);
        }
        // The check uses the adapter's total after merging, not the page just received. An empty
        // page 3 after 20 rows keeps the placeholder hidden. An empty page 1 shows it.
        if (adapter.getData().size() == 0) {
            includeNoData.setVisibility(View.VISIBLE);
        }else {
            includeNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        presenter.loadLearnData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view and the ButterKnife bindings come before super.onCreate, so the views
        // exist if the base class uses them during creation.
        setContentView(R.layout.activity_learning_data);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.lean_data);
        tvNoData.setText(R.string.no_data_text_data);
        // The right toolbar text is hidden in the shared toolbar by default and is turned on here
        // as the one-click-clear action.
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(R.string.one_click_clear);

    }

    /**
     * A new ConfirmDialog is built on each click. The listeners capture that instance so they can
     * dismiss it.
     */
    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
        ConfirmDialog dialog = new ConfirmDialog(LearningDataActivity.this,
                MyApplication.getContext().getString(R.string.one_click_read)
                , MyApplication.getContext().getString(R.string.str_confirm)
                , MyApplication.getContext().getString(R.string.str_cancel), MyApplication.getContext().getString(R.string.dialog_one_clickclear),
                false);
        dialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The presenter request is made first, and the dialog is closed only after it is
                // issued.
                presenter.loadData();
                dialog.dismiss();

            }
        });
        dialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        // The first screen loads as a refresh, so page 1 goes through the replace path in
        // showLearnData.
        presenter.loadLearnData(true);

    }

    @Override
    public LearnDataPresenter createPresenter() {
        return new LearnDataPresenter();
    }
}

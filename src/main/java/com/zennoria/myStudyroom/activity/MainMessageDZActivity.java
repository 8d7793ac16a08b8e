/*
 * Shows a paged list of message beans in a RecyclerView inside a SmartRefreshLayout, backed by a
 * MessagePresenter built with the "dianzan" type. initData and a pull-down request the first page,
 * a pull-up requests the next one, and the presenter answers through showMainMessages or onError,
 * which close the refresh animation and toggle the empty placeholder. Tapping a row asks the
 * presenter for user details, tapping its picture opens LongImageActivity, and the toolbar's right
 * button opens a confirm dialog that marks this type read. hideLoading puts up the base class's
 * loading indicator and showLoading dismisses it.
 */
package com.zennoria.myStudyroom.activity;

import android.net.Uri;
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
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.browseimg.LongImageActivity;

import androidx.fragment.app.FragmentManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.widget.adapter.BaseQuickAdapter;
import app.adapter.MainMessageDzAdapter;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.callback.UriCallback;
import app.view.MainMessageView;
import app.presenter.MessagePresenter;

import java.util.Collection;
import java.util.List;

public class MainMessageDZActivity extends BaseActivity<MainMessageView, MessagePresenter> implements MainMessageView, UriCallback {


    @BindView(R.id.refresh_msg)
    public SmartRefreshLayout refreshMsg;
    @BindView(R.id.recycler_view_main_message)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;
    /**
     * Created in initView; it is null before that method runs.
     */
    public MainMessageDzAdapter adapter;
    /**
     * Passed to markMessageRead by the toolbar dialog, and it holds the same literal that
     * createPresenter gives the presenter.
     */
    public String msgType = "dianzan";



    /**
     * Attaches the classic footer and header, then the refresh and load-more listeners; initView
     * calls it after the adapter is attached.
     */
    private void initRefresh() {
        refreshMsg.setRefreshFooter(new ClassicsFooter(this));
        refreshMsg.setRefreshHeader(new ClassicsHeader(this));
        setRefreshListeners();
    }

    //设置刷新监听
    private void setRefreshListeners() {
        refreshMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // hideLoading shows the loading indicator through super.showLoading before the
                // request. true is the argument a pull-down and initData use, and false is the one
                // load-more uses.
                hideLoading();
                presenter.loadMessages(true);
            }
        });
        refreshMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                hideLoading();
                presenter.loadMessages(false);
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        adapter = new MainMessageDzAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initRefresh();


        // The switch on the clicked child's id picks the action, and only iv_pic is handled, so
        // any other child id does nothing. The bean is read from the activity's adapter field, not
        // from the raw-typed callback parameter, so getItem yields a MainMessageBean.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                MainMessageBean bean = MainMessageDZActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_pic:
                        LongImageActivity.start(MainMessageDZActivity.this, bean.getClockurl());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows the loading indicator while the presenter fetches details for the tapped
                // row's id.
                hideLoading();
                MainMessageBean bean = MainMessageDZActivity.this.adapter.getItem(position);
                presenter.loadUserDetails(bean.getId());
            }
        });

    }

    /**
     * Closes this screen whenever the presenter reports completion.
     */
    @Override
    public void showRefreshDone() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds before super.onCreate, so the bound fields are
        // already filled if the base class uses them there. The toolbar and placeholder texts are
        // set afterwards.
        setContentView(R.layout.activity_main_message_d_z);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.str_title_zan);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(R.string.one_click_clear);
        ivNoData.setImageResource(R.drawable.icon_no_data);
        tvNoData.setText(R.string.no_data_text_data);
    }

    @Override
    public void onError() {
        // finishRefresh() is the call that follows a first page and finishLoadMore() the one that follows a later page.
        // Both run here because the failed request could be either kind.
        refreshMsg.finishRefresh();
        refreshMsg.finishLoadMore();
        // Dismisses the loading indicator that the refresh listeners put up.
        showLoading();
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the first page on open, the same request a pull-down makes.
        presenter.loadMessages(true);
    }
    @Override
    public void onBack() {
    }
    @Override
    public void showMainMessages(List<MainMessageBean> mainMessageBeans, int totalPage) {
        // Dismisses the loading indicator before the list is updated.
        showLoading();
        // the first page replaces the list, later pages are appended
        if (totalPage == 1) {
            adapter.setNewData(mainMessageBeans);
            refreshMsg.finishRefresh();
        } else {
            // A later page with a null list adds nothing but still ends the load-more animation.
            // For example, totalPage 2 with ten beans appends those ten after the rows already
            // shown.
            if (mainMessageBeans != null) {
                adapter.addData((Collection) mainMessageBeans);
            }
            refreshMsg.finishLoadMore();
        }
        // The empty placeholder is hidden only when getData() holds at least one item. It is shown when
        // getData() is null or empty.
        if (adapter.getData() != null && adapter.getData().size() > 0)
            includeNoData.setVisibility(View.GONE);
        else includeNoData.setVisibility(View.VISIBLE);
    }


    @Override
    public MessagePresenter createPresenter() {
        // Builds the presenter with the same type literal that msgType passes when marking
        // messages read.
        return new MessagePresenter("dianzan");
    }

    /** The presenter calls hideLoading before a request and showLoading once it is answered. */
    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        super.showLoading();
    }

    @Override
    public FragmentManager getContactsView() {
        // Gives the presenter this activity's support FragmentManager.
        return getSupportFragmentManager();
    }

    @Override
    public void onUriPicked(Uri uri) {
    }

    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {

        // A new dialog is built on every tap. Confirm asks the presenter to mark msgType read and
        // then dismisses the dialog, while cancel only dismisses it. Both listeners capture the
        // local dialog, which Java allows because it is never reassigned.
        ConfirmDialog dialog = new ConfirmDialog(this, MyApplication.getInstance().getString(R.string.one_click_read),
                MyApplication.getInstance().getString(R.string.str_confirm),
                MyApplication.getInstance().getString(R.string.str_cancel),
                MyApplication.getInstance().getString(R.string.dialog_one_clickclear),
                false);
        dialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.markMessageRead(msgType);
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


}

/*
 * Shows a paged list of message beans for the "xtxx" type with MainMessageXtAdapter, using the
 * same layout resource and refresh flow as the dianzan list. initData and a pull-down load the
 * first page, a pull-up loads the next, and showMainMessages or onError close the refresh
 * animation and toggle the empty placeholder. There is no row click. Tapping a row's picture
 * stores its banner link in linkUrl and, when the link is non-empty, passes it to the presenter's
 * deleteMessage. onBack opens WebviewActivity with the stored link, and the toolbar's right button
 * marks this type read after confirmation.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.fragment.app.FragmentManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.widget.adapter.BaseQuickAdapter;
import app.adapter.MainMessageXtAdapter;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.view.MainMessageView;
import app.presenter.MessagePresenter;

import java.util.Collection;
import java.util.List;

public class MainMessageXTActivity extends BaseActivity<MainMessageView, MessagePresenter> implements MainMessageView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.recycler_view_main_message)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_msg)
    public SmartRefreshLayout refreshMsg;
    /**
     * Created in initView; it is null before that method runs.
     */
    public MainMessageXtAdapter adapter;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;
    /**
     * Passed to markMessageRead, and it holds the same literal that createPresenter gives the
     * presenter.
     */
    public String msgType= "xtxx";
    /**
     * Stays null until a picture tap stores a banner link, and onBack sends whatever value it
     * holds at that moment, null included.
     */
    public String linkUrl=null;

    private void initRefresh() {
        refreshMsg.setRefreshFooter(new ClassicsFooter(this));
        refreshMsg.setRefreshHeader(new ClassicsHeader(this));
        setRefreshListeners();
    }

    /**
     * 设置刷新监听
     */
    private void setRefreshListeners() {
        refreshMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Shows the loading indicator through super.showLoading, then requests the first
                // page; the load-more listener below passes false instead.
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
    public void onBack() {
        // Opens WebviewActivity and passes the last stored link under the "linkUrl" extra.
        Intent intent = new Intent(this , WebviewActivity.class);
        intent.putExtra("linkUrl", linkUrl);
        startActivity(intent);
    }
    @Override
    public void initView() {
        super.initView();
        adapter = new MainMessageXtAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initRefresh();


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the activity's typed adapter field, not from the raw-typed
                // callback parameter.
                MainMessageBean bean = MainMessageXTActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_pic:
                        // linkUrl is overwritten even when the new link is empty, so an empty link
                        // replaces one stored by an earlier tap. Only a non-empty link reaches
                        // deleteMessage.
                        linkUrl= bean.getBanner_linkaddress();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            presenter.deleteMessage(bean.getBanner_linkaddress());
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void showRefreshDone() {
        // Closes this screen whenever the presenter reports completion.
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the first page when the screen opens.
        presenter.loadMessages(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the same layout resource as the dianzan screen, so the same ids are bound here.
        // Binding happens before super.onCreate so the fields are set if the base class uses them
        // there.
        setContentView(R.layout.activity_main_message_d_z);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.str_title_xtxx);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(R.string.one_click_clear);
        ivNoData.setImageResource(R.drawable.icon_no_data);
        tvNoData.setText(R.string.no_data_text_data);
    }

    @Override
    public void onError() {
        // finishRefresh() follows a first page and finishLoadMore() a later page. Both run here because the failed request
        // could be either kind.
        refreshMsg.finishRefresh();
        refreshMsg.finishLoadMore();
        // Dismisses the loading indicator that the refresh listeners put up.
        showLoading();
    }


    @Override
    public void showMainMessages(List<MainMessageBean> mainMessageBeans, int totalPage) {
        // Dismisses the loading indicator before the list changes.
        showLoading();
        // the first page replaces the list, later pages are appended
        if (totalPage == 1) {
            adapter.setNewData(mainMessageBeans);
            refreshMsg.finishRefresh();
        } else {
            // A later page with a null list appends nothing but still ends load-more. For example,
            // totalPage 3 with five beans adds those five at the end.
            if (mainMessageBeans != null) {
                adapter.addData((Collection) mainMessageBeans);
            }
            refreshMsg.finishLoadMore();
        }
        // The empty placeholder is hidden only when getData() holds at least one item.
        if (adapter.getData() != null && adapter.getData().size() > 0)
            includeNoData.setVisibility(View.GONE);
        else includeNoData.setVisibility(View.VISIBLE);

    }


    @Override
    public MessagePresenter createPresenter() {
        // The type literal here matches msgType, so loading and marking read target the same
        // message type.
        return new MessagePresenter("xtxx");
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

    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {

        // A new dialog is built per tap. Confirm marks msgType read and then dismisses the dialog,
        // while cancel only dismisses it.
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

/*
 * Shows a paged list of EncourageInBean records for one group, whose id comes from the launching
 * intent, and loads them through EncouragePresenter. initData requests the first load,
 * pull-to-refresh reloads, and load-more requests more, each passing the same groupId. The
 * presenter answers through showEncourage, which replaces or appends data by page index and
 * toggles between the list and an empty-state panel, or through onError, which just stops the
 * spinners. Item clicks and the user-details dialog forward actions to the presenter.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.EncourageInBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

import app.adapter.EncourageInAdapter;
import app.widget.adapter.BaseQuickAdapter;
import app.dialog.UserDetailDialog;
import app.dialog.UserDetailsListener;
import app.presenter.EncouragePresenter;
import app.util.AnalyticsTracker;
import app.util.NumberUtils;
import app.view.EncourageView;

import java.util.HashMap;
import java.util.List;

public class EncourageInActivity extends BaseActivity<EncourageView, EncouragePresenter>
    implements EncourageView, BaseQuickAdapter.OnItemClickListener {

  @BindView(R.id.toolbar_title)
  public TextView toolbarTitle;
  @BindView(R.id.tv_encourage_in_count)
  public TextView tvEncourageInCount;
  @BindView(R.id.tv_encourage_in_balance)
  public TextView tvEncourageInBalance;

  @BindView(R.id.iv_no_data)
  public ImageView ivNoData;
  @BindView(R.id.tv_no_data)
  public TextView tvNoData;

  @BindView(R.id.include_no_data)
  public RelativeLayout includeNoData;
  @BindView(R.id.recycler_view_xb)
  public RecyclerView recyclerViewXb;
  @BindView(R.id.refresh_xb)
  public SmartRefreshLayout refreshXb;
  @BindView(R.id.ll_encourage_in_top)
  public LinearLayout ll_encourage_in_top;

  public EncourageInAdapter adapter;

  /**
   * Null when there is no intent or no "groupId" extra; it is passed to every loadEncourage call
   * unchanged.
   */
  public String groupId;

  /**
   * Holds the most recent dialog from showUserDetails; each call replaces it with a new one.
   */
  public UserDetailDialog userDetailDialog;

  private void initRefreshLayout() {
    // Header and footer are installed before the listeners so both gestures have their indicators
    // when first used.
    refreshXb.setRefreshFooter(new ClassicsFooter(this));
    refreshXb.setRefreshHeader(new ClassicsHeader(this));
    setRefreshListeners();
  }

  private void setRefreshListeners() {
    refreshXb.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh passes true and load-more passes false; showEncourage tells the results apart
        // only by pageIndex, replacing data when it is 1 and appending otherwise.
        showLoading();
        presenter.loadEncourage(groupId, true);
      }
    });
    refreshXb.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        showLoading();
        presenter.loadEncourage(groupId, false);
      }
    });
  }

  @Override
  public void initView() {
    super.initView();

    Intent intent = getIntent();
    if (intent != null) {
      groupId = intent.getStringExtra("groupId");
    }

    adapter = new EncourageInAdapter();
    recyclerViewXb.setLayoutManager(new LinearLayoutManager(this));
    recyclerViewXb.setAdapter(adapter);
    // The activity itself handles item clicks through onItemClick.
    adapter.setOnItemClickListener(EncourageInActivity.this);

    initRefreshLayout();

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The layout is set and views bound before super.onCreate, so base-class setup reached from
    // there sees non-null view fields.
    setContentView(R.layout.activity_encourage_in);
    ButterKnife.bind(this);
    super.onCreate(savedInstanceState);

    toolbarTitle.setText(R.string.str_title_encourage_in);

  }

  @Override
  public void showEncourage(List<EncourageInBean> dataList, int pageIndex, int totalCount,
      double totalAmount) {
    hideLoading();
    // Page 1 replaces the list even if dataList is null, while later pages append only non-null
    // lists; each branch closes the matching spinner.
    if (pageIndex == 1) {
      adapter.setNewData(dataList);
      refreshXb.finishRefresh();
    } else {
      if (dataList != null) {
        adapter.addData(dataList);
      }
      refreshXb.finishLoadMore();
    }

    // When the adapter holds no items, for example after a refresh that returns an empty list, the
    // no-data panel replaces both the list and the summary header.
    if (adapter.getData() != null && adapter.getData().size() > 0) {
      includeNoData.setVisibility(View.GONE);
      recyclerViewXb.setVisibility(View.VISIBLE);
      ll_encourage_in_top.setVisibility(View.VISIBLE);
    } else {
      includeNoData.setVisibility(View.VISIBLE);
      recyclerViewXb.setVisibility(View.GONE);
      ll_encourage_in_top.setVisibility(View.GONE);
    }

    // The count is formatted into a string resource that must take one integer argument; the
    // amount goes through NumberUtils.truncateToIntString.
    tvEncourageInCount.setText(
        String.format(getString(R.string.str_encourage_in_count), totalCount));
    tvEncourageInBalance.setText(NumberUtils.truncateToIntString(totalAmount));
  }

  @Override
  public void onError() {
    // Both spinners are closed because the error callback does not say whether a refresh or a
    // load-more failed.
    refreshXb.finishRefresh();
    refreshXb.finishLoadMore();
    hideLoading();
  }

  @Override
  public void initData() {
    super.initData();
    presenter.loadEncourage(groupId, true);
  }

  @Override
  public EncouragePresenter createPresenter() {
    return new EncouragePresenter();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Logs an analytics event with an empty map, then, if an item exists at the position, calls
    // onInputChanged with an empty string; the clicked item itself is not passed on.
    AnalyticsTracker.onEvent(EncourageInActivity.this, new HashMap(),
        EncourageInActivity.class.getSimpleName(), "onItemClick");
    // Reads the activity's adapter field, since the parameter named adapter shadows it.
    EncourageInAdapter intentAdapter = EncourageInActivity.this.adapter;
    if (intentAdapter != null && intentAdapter.getItem(position) != null) {
      presenter.onInputChanged("");
    }
  }

  public void showUserDetails(UserDetailsBean userDetails) {

    userDetailDialog = new UserDetailDialog(EncourageInActivity.this, false, true, false);
    userDetailDialog.setUserDetails(userDetails);
    // Only clicks on R.id.add act, sending the phone of the userDetails given to this method
    // rather than the item argument; onReset does nothing.
    userDetailDialog.setListener(new UserDetailsListener() {
      @Override
      public void onUserDetailsClick(View itemView, UserDetailsBean item) {
        if (itemView.getId() == R.id.add) {
          presenter.onTypeChanged(userDetails.getPhone());
        }
      }

      @Override
      public void onReset() {

      }
    });
    userDetailDialog.show(getSupportFragmentManager(), "clockPresenter");
  }
}

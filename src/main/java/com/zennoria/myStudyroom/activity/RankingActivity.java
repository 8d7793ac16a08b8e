/*
 * Shows the current month's ranking as a paged list with pull-to-refresh and load-more, plus a
 * separate pinned row for one entry. StudySubsidyPresenter loads pages and calls showSubsidyPm,
 * which replaces or appends the list data and switches between list and empty state.
 * showSubsidyPmList fills the pinned row from the first entry it receives. Tapping a list entry
 * asks the presenter to search by that entry's phone. showUserDetails opens a dialog whose "add"
 * button asks the presenter to remove by that user's phone, and onError ends any pending refresh
 * or load-more.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.util.TypedValue;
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
import com.zennoria.myStudyroom.bean.StudySubsidyPmBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.widget.adapter.BaseQuickAdapter;
import app.adapter.RankingAdapter;
import app.dialog.UserDetailDialog;
import app.dialog.UserDetailsListener;
import app.presenter.StudySubsidyPresenter;
import app.util.AnalyticsTracker;
import app.util.ImageLoader;
import app.util.NumberUtils;
import app.view.SubsidyPmView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class RankingActivity extends BaseActivity<SubsidyPmView, StudySubsidyPresenter> implements SubsidyPmView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.recycler_view_rank)
    public RecyclerView recyclerViewRank;
    @BindView(R.id.refresh_rank)
    public SmartRefreshLayout refreshRank;

    /**
     * Views of the pinned row found under include_item_ranking.
     */
    public RankingItemHolder itemHolder;

    public RankingAdapter adapter;
    public UserDetailDialog userDetailDialog;

    /**
     * Caches the child views of one ranking row so setRankingIcon and showSubsidyPmList can update
     * them without repeated lookups.
     */
    public static class RankingItemHolder{
        public View itemView;
        public ImageView rankIcon;
        public TextView rankNum;
        public ImageView headImage;
        public TextView nickText;
        public TextView contentText;
        public TextView niudouText;

        public RankingItemHolder(View itemView)
        {
            this.itemView = itemView;
            rankIcon = itemView.findViewById(R.id.iv_ranking_num);
            rankNum = itemView.findViewById(R.id.tv_ranking_num);
            headImage = itemView.findViewById(R.id.iv_ranking_head);
            nickText = itemView.findViewById(R.id.tv_ranking_nick);
            contentText = itemView.findViewById(R.id.tv_ranking_content);
            niudouText = itemView.findViewById(R.id.tv_ranking_niudu);
        }
    }

    @Override
    public StudySubsidyPresenter createPresenter() {
        return new StudySubsidyPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ranking);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Calendar.MONTH is zero-based, so in March it returns 2 and the title receives 3.
        toolbarTitle.setText(String.format(getString(R.string.str_ranking_title),Calendar.getInstance().get(Calendar.MONTH) +  1));
    }

    @Override
    public void initView() {
        super.initView();
        // The pinned row stays hidden until showSubsidyPmList receives a non-empty list.
        itemHolder = new RankingItemHolder(findViewById(R.id.include_item_ranking));
        itemHolder.itemView.setVisibility(View.GONE);
        adapter = new RankingAdapter();
        recyclerViewRank.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRank.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initRefresh();
    }

    private void initRefresh() {
        refreshRank.setRefreshFooter(new ClassicsFooter(this));
        refreshRank.setRefreshHeader(new ClassicsHeader(this));
        setRefreshListeners();
    }

    private void setRefreshListeners() {
        // Pull-down asks for a reload with true and load-more asks with false; both show the
        // loading indicator, which showSubsidyPm or onError hides again.
        refreshRank.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoading();
                presenter.load(true);
            }
        });

        refreshRank.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                presenter.load(false);
            }
        });
    }

    @Override
    public void showSubsidyPm(List<StudySubsidyPmBean> subsidyList, int page) {
        hideLoading();
        // Page 1 replaces the list and ends the pull-down; any other page appends and ends the
        // load-more. A null later page leaves the data untouched but still stops the footer
        // spinner.
        if (page == 1){
            adapter.setNewData(subsidyList);
            refreshRank.finishRefresh();
        } else {
            if (subsidyList != null){
                adapter.addData(subsidyList);
            }
            refreshRank.finishLoadMore();
        }
        // List and empty-state view are shown one at a time, based on the adapter's data after the
        // update, so an empty first page shows the empty state.
        if (adapter.getData() != null && adapter.getData().size() > 0){
            includeNoData.setVisibility(View.GONE);
            recyclerViewRank.setVisibility(View.VISIBLE);
        } else {
            includeNoData.setVisibility(View.VISIBLE);
            recyclerViewRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        // Both are ended since nothing here records which gesture started the failed request.
        refreshRank.finishRefresh();
        refreshRank.finishLoadMore();
        hideLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnalyticsTracker.onEvent(this,new HashMap<>(), RankingActivity.class.getSimpleName(), "onItemClick");
        // The adapter parameter is ignored in favour of the field, and a null item at that
        // position skips the search.
        if (this.adapter != null){
            StudySubsidyPmBean subsidyBean = this.adapter.getItem(position);
            if (subsidyBean != null){
                presenter.search(subsidyBean.getPhone());
            }
        }

    }

    @Override
    public void showSubsidyPmList(List<StudySubsidyPmBean> subsidyList) {
        if (subsidyList != null && subsidyList.size()>0){
            itemHolder.itemView.setVisibility(View.VISIBLE);
            // Only the first entry fills the pinned row; later entries are ignored.
            StudySubsidyPmBean bean = subsidyList.get(0);
            setRankingIcon(NumberUtils.ceilToInt(bean.getPm()), bean);

            ImageLoader.getInstance().loadUserPhotoWithPlaceholder(this, bean.getHeadurl(),itemHolder.headImage,R.drawable.user_photo_defant);
            itemHolder.nickText.setText(bean.getNickname());
            // Prefixed with a plus sign, e.g. 30 shows as "+30".
            itemHolder.niudouText.setText("+" + bean.getNiudun());
            itemHolder.contentText.setText(String.format(getString(R.string.str_ranking_content),bean.getStudy_num(), bean.getStudyDuration()));
        } else {
            itemHolder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * The holder is reused, so every branch sets both the icon's and the number's visibility, and
     * the text colour is reset on each call. Ranks 1 to 3 show an image; any other value,
     * including 0 or negatives, shows the number as text.
     */
    private void setRankingIcon(int pm, StudySubsidyPmBean bean) {
        itemHolder.rankNum.setTextColor(getResources().getColor(R.color.color_vest_text));
        switch (pm){
            case 1:
                itemHolder.rankIcon.setVisibility(View.VISIBLE);
                itemHolder.rankNum.setVisibility(View.GONE);
                itemHolder.rankIcon.setImageResource(R.drawable.icon_ranking1);
                break;
            case 2:
                itemHolder.rankIcon.setVisibility(View.VISIBLE);
                itemHolder.rankNum.setVisibility(View.GONE);
                itemHolder.rankIcon.setImageResource(R.drawable.icon_ranking2);
                break;
            case 3:
                itemHolder.rankIcon.setVisibility(View.VISIBLE);
                itemHolder.rankNum.setVisibility(View.GONE);
                itemHolder.rankIcon.setImageResource(R.drawable.icon_ranking3);
                break;
            default:
                itemHolder.rankIcon.setVisibility(View.GONE);
                itemHolder.rankNum.setVisibility(View.VISIBLE);
                itemHolder.rankNum.setText(String.valueOf(NumberUtils.ceilToInt(bean.getPm())));
                // Compares the raw pm rather than the rounded value: 1000 is shown as "1000" at
                // 15sp, while 42 is shown at 16sp.
                if (bean.getPm() > 999){
                    itemHolder.rankNum.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                }else {
                    itemHolder.rankNum.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
                break;
        }
    }

    @Override
    public void showUserDetails(UserDetailsBean user) {
        // A new dialog is built on every call and replaces the field's previous reference.
        userDetailDialog = new UserDetailDialog(this,false,true,false);
        userDetailDialog.setUserDetails(user);
        userDetailDialog.setListener(new UserDetailsListener(){
            @Override
            public void onUserDetailsClick(View view, UserDetailsBean bean) {
                {
                    if (view.getId() == R.id.add) {
                        // Uses the phone of the user passed to showUserDetails, not the bean
                        // handed to this listener.
                        presenter.removeByKeyword(user.getPhone());
                    }
                }
            }

            @Override
            public void onReset() {

            }
        });
        userDetailDialog.show(getSupportFragmentManager(),"clockPresenter");
    }

    @Override
    public void initData() {
        super.initData();
        // Initial load uses the same true flag as a pull-down refresh.
        presenter.load(true);
    }
}

/*
 * Shows a paged, pull-to-refresh list of clock square entries and passes the user's actions on to
 * ClockSquarePresenter2. The fragment arguments supply phone and type, and every loadList call
 * sends these together with firstPage. Loads start when the fragment becomes visible, on
 * pull-down, on load more, and when LearnSignActivity returns result code 2. The presenter answers
 * through the ClockListPageView methods: showClockPage replaces or appends rows, showEmpty applies
 * a finished like, and showRefreshDone removes a deleted row. A row's delete or like tap first
 * saves that row in pendingDelete or pendingLike, so the later reply can find it.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.LearnSignActivity;
import com.zennoria.myStudyroom.activity.ShortVideoListActivity;
import com.zennoria.myStudyroom.activity.SignPrizeActivity;
import com.zennoria.myStudyroom.activity.StudySubsidyActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ClockSquareBean;
import com.zennoria.myStudyroom.browseimg.JBrowseImgActivity;
import com.zennoria.myStudyroom.browseimg.LongImageActivity;

import app.adapter.ClockSquareAdapter;
import app.base.BaseFragment;
import app.util.image.ImageRectUtil;
import app.live.SessionManager;
import app.presenter.ClockSquarePresenter2;
import app.util.ClickUtils;
import app.util.LogUtils2;
import app.view.ClockListPageView;
import app.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The presenter calls back into this fragment through the ClockListPageView methods it implements.
 */
public class FindFragment2 extends BaseFragment<ClockListPageView,ClockSquarePresenter2> implements ClockListPageView {

    @BindView(R.id.view_statue_clock)
    public View view_statue;
    @BindView(R.id.tv_main_clock_title)
    public TextView tvMainClockTitle;

    @BindView(R.id.iv_main_clock)
    public ImageView ivMainClock;
    @BindView(R.id.tv_main_clock)
    public TextView tvMainClock;

    @BindView(R.id.iv_clock_sign_in)
    public ImageView ivClockSignIn;
    @BindView(R.id.iv_clock_subsidy)
    public ImageView ivClockSubsidy;

    @BindView(R.id.recycler_view_main_clock)
    public RecyclerView recyclerViewMainClock;
    @BindView(R.id.refresh_clock)
    public SmartRefreshLayout refresh_clock;


    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;

    /**
     * Adapter index of the last row whose child view was tapped.
     */
    public int position=0;
    // Rows awaiting a like or delete reply. showEmpty and showRefreshDone look them up again.
    private ClockSquareBean pendingLike;
    private ClockSquareBean pendingDelete;
    /**
     * initView overwrites these from the arguments. Bundle.getString returns null for a missing
     * key, so a bundle without "type" or "phone" leaves null here, not the empty default.
     */
    public String type="";
    public String phone ="";
    /**
     * Read from the "where_is_it" argument. Bundle.getInt gives 0 when the key is absent.
     */
    public int whereIsIt = 0;
    /**
     * Every loadList call in this class passes this value unchanged as its last argument.
     */
    public boolean firstPage = true;

    /**
     * initRecyclerView creates this during initView. showClockPage, showEmpty and showRefreshDone
     * all dereference it.
     */
    public ClockSquareAdapter clockAdapter;

    /**
     * Set in initView. Until then showLoading and hideLoading do nothing.
     */
    public BaseActivity activity;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find2;
    }
    @Override
    public ClockSquarePresenter2 createPresenter() {
        return new ClockSquarePresenter2();
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // With no arguments bundle, type and phone stay "" and whereIsIt stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            whereIsIt = bundle.getInt("where_is_it");
            type = bundle.getString("type");
            phone = bundle.getString("phone");
        }
        LogUtils2.log("ClockFragment initView basePresenter=="+presenter);
        // Casts the host to BaseActivity to read the status bar height, so the fragment must
        // already be attached.
        setStatueViewHeight();
        activity = (BaseActivity) getActivity();

        // The adapter is created before the refresh listeners are set, so replies from those loads
        // find it.
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint that arrives before the presenter exists skips the load. Each later
        // return to visibility reloads with true.
        if(isVisibleToUser){
            LogUtils2.log("ClockFragment setUserVisibleHint basePresenter=="+presenter);
            if (presenter != null) {
                LogUtils2.log("ClockFragment setUserVisibleHint Constant.phone=="+ SessionManager.phone);

                presenter.loadList(phone,true,type,firstPage);
            }
        }

    }

    @Override
    public void initData() {
        super.initData();
        LogUtils2.log("ClockFragment initData basePresenter=="+presenter);
    }

    @Override
    public void showLoading() {
        if (null != activity) {
            activity.dismissLoading();
            // Finishes both the header and the footer, so the animation stops whichever gesture
            // started the request.
            refresh_clock.finishRefresh();
            refresh_clock.finishLoadMore();
        }
    }

    @Override
    public void showClockPage(List<ClockSquareBean> clockList, int page) {
        //page 为 1 时刷新，其他为加载更多
        if (page == 1) {
            // Example: a page 1 reply with 0 items empties the list and shows includeNoData. A
            // page 2 reply with 10 items appends them and leaves the no-data view as it was. An
            // empty later page changes nothing.
            clockAdapter.setNewData(clockList);
            if(clockList!=null && clockList.size() > 0){
                //有数据隐藏无数据图片
                includeNoData.setVisibility(View.GONE);
            }else {
                //无数据显示无数据图片
                includeNoData.setVisibility(View.VISIBLE);
            }
        } else if (clockList != null && clockList.size() != 0) {
            clockAdapter.addData(clockList);
        }

    }

    @Override
    public void showEmpty() {
        // Updates the row that sent the like, if it is still in the adapter data.
        int index = clockAdapter.getData().indexOf(pendingLike);
        // indexOf compares with equals. If a refresh has meanwhile replaced the data and the row
        // is gone, the reply is ignored.
        if (index < 0) {
            return;
        }
        // The bean is changed in place and only its position is rebound. State "1" stops further
        // like taps on this row.
        clockAdapter.getData().get(index).setDianzannum();
        clockAdapter.getData().get(index).setDianzanState("1");
        clockAdapter.notifyItemChanged(index);
    }

    @Override
    public void showRefreshDone() {
        // Drops the row that sent the delete, and notifyItemRemoved updates only that row.
        int index = clockAdapter.getData().indexOf(pendingDelete);
        if (index < 0) {
            return;
        }
        // The item is removed from getData() itself, so adapter positions stay in step for later
        // taps.
        clockAdapter.getData().remove(index);
        clockAdapter.notifyItemRemoved(index);
    }

    @Override
    public void hideLoading() {
        if (null != activity) {
            activity.showLoading();
        }
    }



    // 实例化 RecyclerView 及子控件点击事件
    private void initRecyclerView() {
        clockAdapter = new ClockSquareAdapter();
        recyclerViewMainClock.setAdapter(clockAdapter);
        recyclerViewMainClock.setLayoutManager(new LinearLayoutManager(getContext()));
        clockAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Index of the tapped row. Requests keep the row itself for the presenter's callback.
                FindFragment2.this.position = position;
                // getItem reads the adapter data at the tapped position, so the bean is the row on
                // screen.
                ClockSquareBean clockBean = clockAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_clock_del:
                    case R.id.tv_clock_del:
                        hideLoading();
                        // Saved before the request, so showRefreshDone can still locate the row
                        // after positions shift.
                        pendingDelete = clockBean;
                        presenter.loadByKeyword(clockBean.getId());
                        break;
                    case R.id.ll_main_clock_likes:
                        // Only rows in state "0" send a like. Taps on a row already at "1" fall
                        // through to the break.
                        if(TextUtils.equals((clockBean.getDianzanState()),"0")){
                            hideLoading();
                            pendingLike = clockBean;
                            presenter.loadFiltered(clockBean.getId(),clockBean.getPhone());
                        }
                        break;
                    case R.id.iv_clock_pic:
                        // Opens the entry's clock image URL in LongImageActivity.
                        LongImageActivity.start(getContext(),clockBean.getClockurl());
                        break;
                }
            }
        });
    }

    // 实例化 SmartRefreshLayout 刷新属性
    private void initRefreshLayout() {
        // 设置 Footer 为经典样式
        refresh_clock.setRefreshFooter(new ClassicsFooter(getContext()));
        // 设置 Header 为经典样式
        refresh_clock.setRefreshHeader(new ClassicsHeader(getContext()));
        // Listeners are attached after the header and footer are set.
        setRefreshListeners();
    }



    // 监听 下拉刷新 和 加载更多，事件
    private void setRefreshListeners() {
        // 下拉刷新 监听
        refresh_clock.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The second argument is true for a pull-down and false for load more below.
                // Phone, type and firstPage are the same in both.
                presenter.loadList(phone,true,type,firstPage);
            }
        });
        // 加载更多 监听
        refresh_clock.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadList(phone,false,type,firstPage);
            }
        });
    }

    // 状态栏占位 View 的高度设为状态栏高度
    private void setStatueViewHeight() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height comes from the host BaseActivity. The cast throws ClassCastException if the
        // fragment sits in any other activity.
        layoutParams.height = ((BaseActivity)getActivity()).getStatusBarHeight();
        view_statue.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.rl_main_clock,R.id.iv_clock_sign_in,R.id.iv_clock_subsidy,R.id.iv_clock_encourage})
    public void onViewClicked(View view) {
        // 防止快速重复点击
        if(ClickUtils.isFastClick(view,1000L)){
            return;
        }
        switch (view.getId()) {
            case R.id.rl_main_clock:
                goLearnSign();
                break;
            case R.id.iv_clock_sign_in:
                startActivityOf(SignPrizeActivity.class);
                break;
            case R.id.iv_clock_subsidy:
                startActivityOf(StudySubsidyActivity.class);
                break;
            case R.id.iv_clock_encourage:
                startActivityOf(ShortVideoListActivity.class);
                break;
        }
    }

    /**
     * The parameter shadows the activity field. Here it is the class to launch, with no extras.
     */
    private void startActivityOf(Class activity){
        Intent intent = new Intent(getContext(), activity);
        startActivity(intent);
    }
    private void goLearnSign(){
        Intent intent = new Intent(getContext(), LearnSignActivity.class);
        // Request code 1. onActivityResult does not check it.
        startActivityForResult(intent,1);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only result code 2 triggers a full reload, and other
        // results leave the list unchanged.
        if(2 == resultCode){
            presenter.loadList(phone,true,type,firstPage);
        }
    }

    private void browseImage(int position,View imageView,String url){
        List<Rect> rectList = new ArrayList<>();
        rectList.add(ImageRectUtil.getImageRect((ImageView)imageView));
        JBrowseImgActivity.start(getContext(), new ArrayList<>(Arrays.asList(url)),position, rectList);
    }

}

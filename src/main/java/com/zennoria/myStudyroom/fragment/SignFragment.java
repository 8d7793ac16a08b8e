/*
 * Shows a paged list of clock-in posts in a RecyclerView with pull-to-refresh and load-more,
 * acting as the ClockListView of a ClockSquarePresenter. Fragment arguments choose the list: where
 * decides whether it is the user's own list with a sign-in header, and phone and type go unchanged
 * into every loadClockSquare call. Item taps call the presenter, and its callbacks showClockList,
 * showLikeSuccess, showRefreshDone and hideLoading update the adapter and the refresh layout. Like
 * and delete results are applied to the row saved in clickedPosition, so that field must still
 * point at the tapped row when the presenter answers.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.LearnSignActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ClockSquareBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;
import com.zennoria.myStudyroom.browseimg.JBrowseImgActivity;
import com.zennoria.myStudyroom.browseimg.LongImageActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.widget.adapter.BaseQuickAdapter;
import app.adapter.ClockSquareAdapter;
import app.base.BaseFragment;
import app.dialog.UserDetailDialog;
import app.dialog.UserDetailsListener;
import app.live.SessionManager;
import app.presenter.ClockSquarePresenter;
import app.util.ClickUtils;
import app.util.LogUtils2;
import app.util.TimeUtils;
import app.util.image.ImageRectUtil;
import app.view.ClockListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SignFragment extends BaseFragment<ClockListView, ClockSquarePresenter>
        implements ClockListView, View.OnClickListener {
    @BindView(R.id.recycler_view_main_clock)
    public RecyclerView recyclerViewMainClock;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.refresh_clock)
    public SmartRefreshLayout refresh_clock;
    /**
     * Adapter position of the last tapped child view. showLikeSuccess and showRefreshDone read it
     * later, so a new tap before the presenter replies moves their target row.
     */
    public int clickedPosition = 0;
    /**
     * Modes for showClockList: only MODE_REFRESH is compared there, and any other value appends.
     */
    public static final int MODE_HEADER = 0;
    public static final int MODE_REFRESH = 1;
    public static final int MODE_VIEW_ONLY = 2;
    /**
     * Defaults to "", but initView overwrites type and phone with bundle.getString, which gives
     * null when a key is absent.
     */
    public String type = "";
    public BaseActivity baseActivity;
    public ClockSquareAdapter clockAdapter;
    public String phone = "";
    public TextView sportText;
    public TextView dateText;
    /**
     * From argument "where_is_it": 0 is the own list with a header, 1 and 2 are not. 2 also loads
     * in initData instead of on each visibility change.
     */
    public int where = 0;
    /**
     * Passed to every loadClockSquare call. It also keeps the no-data view hidden when a refresh
     * comes back empty.
     */
    public boolean isOwnList = false;
    public UserDetailDialog userDetailsDialog;

    public View headerView = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clock;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Arguments are read before super.initView. getInt gives 0 for a missing key, so a
        // fragment with no "where_is_it" becomes the own list with a header.
        Bundle bundle = getArguments();
        if (bundle != null) {
            where = bundle.getInt("where_is_it");
            type = bundle.getString("type");
            phone = bundle.getString("phone");
        }
        super.initView(view, savedInstanceState);
        LogUtils2.log("ClockFragment initView basePresenter==" + presenter);
        if (getActivity() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getActivity();
        }
        // initAdapter must run before addHeaderView, because the header is added to clockAdapter.
        initAdapter();
        initRefreshLayout();

        // Any value other than 0, 1 or 2 leaves isOwnList false and adds no header.
        switch (where) {
            case 2:
            case 1:
                isOwnList = false;
                break;
            case 0:
                isOwnList = true;//需要显示header
                addHeaderView();
                break;
        }
    }

    @Override
    public ClockSquarePresenter createPresenter() {
        return new ClockSquarePresenter();
    }

    /**
     * 添加header
     */
    private void addHeaderView() {
        // Passing the RecyclerView as root with attach false gives the header proper layout
        // params, while the adapter decides where it is placed.
        headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.include_sign_fragment_header, recyclerViewMainClock, false);
        clockAdapter.addHeaderView(headerView);

        sportText = headerView.findViewById(R.id.tv_clock_string);
        dateText = headerView.findViewById(R.id.tv_clock_date);
        // Only this button is routed to onClick, which opens LearnSignActivity with request code
        // 2.
        headerView.findViewById(R.id.btn_clock_today_sign).setOnClickListener(this);

        dateText.setText(TimeUtils.getMonthDayWeek());
        randomSportText();
    }

    private void initAdapter() {
        clockAdapter = new ClockSquareAdapter();
        recyclerViewMainClock.setAdapter(clockAdapter);
        recyclerViewMainClock.setLayoutManager(new LinearLayoutManager(getContext()));
        //为view 绑定事件
        clockAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before any presenter call so the like and delete callbacks can find this
                // row again.
                clickedPosition = position;
                ClockSquareBean clockSquareBean = clockAdapter.getItem(position);
                switch (view.getId()) {
                    // Asks for the poster's details. showUserDetails is the view method that shows
                    // them in a dialog.
                    case R.id.iv_clock_photo://头像
                        presenter.loadSquareDetails(clockSquareBean.getPhone());
                        break;
                    case R.id.iv_clock_del:
                    // Shows loading and passes the item id to deletePunchCard. showRefreshDone
                    // later drops the row at clickedPosition.
                    case R.id.tv_clock_del://删除
                        showLoading();
                        presenter.deletePunchCard(clockSquareBean.getId());
                        break;
                    case R.id.iv_clock_pic:
                        LongImageActivity.start(getContext(), clockSquareBean.getClockurl());//显示大图
                        break;
                    case R.id.ll_main_clock_likes://点赞
                        // Only rows whose like state is "0" send a like. Once showLikeSuccess sets
                        // it to "1", further taps on that row do nothing.
                        if (TextUtils.equals(clockSquareBean.getDianzanState(), "0")) {
                            showLoading();
                            presenter.likePunchCard(clockSquareBean.getId(), clockSquareBean.getPhone());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        refresh_clock.setRefreshFooter(classicsFooter);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        refresh_clock.setRefreshHeader(classicsHeader);
        setRefreshListeners();
    }

    /**
     * 从sport text 中随机取一条显示，如果为空返回
     */
    private void randomSportText() {
        // Returns early when no header exists (where != 0), since sportText is only set in
        // addHeaderView, yet refresh and visibility call this for every list.
        if (sportText == null) return;
        String[] sportNames = getResources().getStringArray(R.array.sports);//获取随机项目文字
        Random random = new Random();
        // The index runs from 0 to length-1; with five entries it is 0 to 4.
        int randomPosition = random.nextInt(sportNames.length);
        sportText.setText(sportNames[randomPosition]);
    }

    private void setRefreshListeners() {
        refresh_clock.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh picks new header text and reloads with true. Load-more passes false so
                // the presenter continues the current list.
                randomSportText();
                presenter.loadClockSquare(phone, true, type, isOwnList);
            }
        });
        refresh_clock.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadClockSquare(phone, false, type, isOwnList);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from a child started by startActivityOf triggers a full reload. Only
        // resultCode is compared.
        if (2 == resultCode) {
            presenter.loadClockSquare(phone, true, type, isOwnList);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick reports as too fast for this view within 1000 ms are
        // dropped.
        if (ClickUtils.isFastClick(v, 1000L)) return;
        switch (v.getId()) {
            case R.id.btn_clock_today_sign:
                startActivityOf(LearnSignActivity.class);
                break;
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {
        super.initData();
        LogUtils2.log("ClockFragment initData basePresenter==" + presenter);
        // Only where == 2 loads here. Other lists load in setUserVisibleHint when they become
        // visible.
        if (where == 2) {
            presenter.loadClockSquare(phone, true, type, isOwnList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // where == 2 skips page analytics and visibility loading entirely. For the other lists
        // nothing runs until created is set, so hints that arrive before the view exists are
        // ignored.
        if (where != 2) {
            if (!created) {
                return;
            }
            if (isVisibleToUser) {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + SignFragment.class.getSimpleName());
                MobclickAgent.onPageStart(SignFragment.class.getSimpleName()); //统计页面
                randomSportText();
                if (presenter != null) {
                    LogUtils2.log("ClockFragment setUserVisibleHint Constant.phone==" + SessionManager.phone);
                    // Reloads from a refresh every time the page becomes visible, so switching
                    // tabs always refetches.
                    presenter.loadClockSquare(phone, true, type, isOwnList);
                }
            } else {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + SignFragment.class.getSimpleName());
                MobclickAgent.onPageEnd(SignFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public void showLoading() {
        // Shown only when the host is a BaseActivity; otherwise nothing happens.
        if (baseActivity != null) {
            baseActivity.showLoading();
        }
    }

    /**
     * 点赞成功后更新本地数据
     */
    @Override
    public void showLikeSuccess() {
        // Updates the tapped row in place instead of reloading. It calls setDianzannum() and sets
        // state "1" on the bean at clickedPosition, then redraws the whole list.
        ClockSquareBean clockSquareBean = clockAdapter.getData().get(clickedPosition);
        clockSquareBean.setDianzannum();
        clockSquareBean.setDianzanState("1");//修改本地点赞、数据、状态
        clockAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshDone() {
        //删除本地数据
        clockAdapter.getData().remove(clickedPosition);
        clockAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        if (baseActivity != null) {
            baseActivity.hideLoading();
            // Both the refresh and the load-more indicators are finished whichever gesture started
            // the request, and only when baseActivity is set.
            refresh_clock.finishRefresh();
            refresh_clock.finishLoadMore();
        }
    }


    @Override
    public void showClockList(List<ClockSquareBean> list, int mode) {
        // A refresh replaces the data. If it comes back empty, the no-data view shows for other
        // lists, but on the own list (where 0) it stays hidden so the header with the sign button
        // stays visible. Other modes append only non-null, non-empty pages, so an empty page
        // leaves the list as it is.
        if (mode == MODE_REFRESH) {
            clockAdapter.setNewData(list);
            if (list != null && list.size() > 0) {
                includeNoData.setVisibility(View.GONE);
            } else {
                if (isOwnList) {
                    includeNoData.setVisibility(View.GONE);
                } else {
                    includeNoData.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (list != null && list.size() != 0) {
                clockAdapter.addData(list);
            }
        }
    }

    private void startActivityOf(Class cls) {
        Intent intent = new Intent(getContext(), cls);
        // Request code 2; onActivityResult reloads when the child returns result code 2.
        startActivityForResult(intent, 2);
    }


    /**
     * @param currentIndex 图片序号
     * @param imageView    ImageView
     * @param imgUrl       图片路径
     */
    private void browseImage(int currentIndex, View imageView, String imgUrl) {
        //获取选中的srcView在画面中的坐标，起始坐标
        List<Rect> rects = new ArrayList<>();
        Rect rect = ImageRectUtil.getImageRect((ImageView) imageView);
        rects.add(rect);

        //创建选中的imgList
        ArrayList<String> imgList = new ArrayList<>(Arrays.asList(imgUrl));
        JBrowseImgActivity.start(getContext(), imgList, currentIndex, rects);
    }

    @Override
    public void showUserDetails(final UserDetailsBean userDetails) {
        // Each call builds a new dialog and replaces userDetailsDialog. Tapping the view with id
        // add calls searchSquare with the shown user's phone, and onReset does nothing.
        userDetailsDialog = new UserDetailDialog(getContext(), false, true, false);
        userDetailsDialog.setUserDetails(userDetails);
        userDetailsDialog.setListener(new UserDetailsListener() {
            @Override
            public void onUserDetailsClick(View view, UserDetailsBean bean) {
                if (view.getId() == R.id.add) {
                    presenter.searchSquare(userDetails.getPhone());
                }
            }

            @Override
            public void onReset() {
            }
        });

        userDetailsDialog.show(getChildFragmentManager(), "clockPresenter");
    }
}

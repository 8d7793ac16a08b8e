/*
 * Drives the home screen: a two-column room grid whose header holds a banner carousel and
 * quick-join/create buttons, fed by HomePresenter2 through the HomeView callbacks. initView builds
 * the adapter and header before initBanner, because the banner view is found inside the inflated
 * header. initData then requests the home data and obtains the RTC engine instance. Results arrive
 * through showList (append), showFooter (replace, toggling the empty layer), hideLoading (error
 * layer) and showBanners. Most actions need a non-empty SessionManager.token and otherwise open
 * LoginActivity. A tapped room is stored in selectedRoom, which showLoading then requests, and
 * EngineEventReceiver turns RTC broadcasts into a room jump or an error toast.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.OfflineStudyActivity;
import com.zennoria.myStudyroom.activity.RechargeActivity;
import com.zennoria.myStudyroom.activity.SearchStudyActivity;
import com.zennoria.myStudyroom.activity.SignPrizeActivity;
import com.zennoria.myStudyroom.activity.StudySubsidyActivity;
import com.zennoria.myStudyroom.activity.WebviewActivity;
import com.zennoria.myStudyroom.bean.BannerBean;
import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.MainHomeFristBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;

import app.widget.adapter.BaseQuickAdapter;
import app.adapter.GroupAdapter;
import app.base.BaseFragment;
import app.keyboard.RtcEventHandler;
import app.live.SessionManager;
import app.dialog.SetLoginPassDialog;
import app.dialog.ResultListener;
import app.ui.dialog.LoadingDialogUtil;
import app.view.HomeView;
import app.util.LoadingDialog;
import app.util.LogUtils2;
import app.util.ActivityStack;
import app.presenter.HomePresenter2;
import app.adapter.BannerAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页面
 */
public class FirstFragment extends BaseFragment<HomeView, HomePresenter2>implements  HomeView {
    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;
    @BindView(R.id.text_create)
    public TextView textCreate;
    @BindView(R.id.text_try)
    public TextView textTry;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.rexyclerview)
    public RecyclerView rexyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    // 房间列表
    public List<HomeBean.FindForJdbc2Bean> roomList = new ArrayList<>();



    public Banner banner; // 轮播图控件
    public BannerAdapter bannerAdapter; // 轮播图Adapter

    /**
     * Copy of the banner data that the banner adapter displays; showBanners clears and refills it,
     * and banner clicks index into it by position.
     */
    public List<BannerBean> bannerList = new ArrayList<>();


    /**
     * Set in initEngine during initData; showQuick calls leaveChannel on it, so it must be
     * assigned before that callback arrives.
     */
    public TTTRtcEngine rtcEngine; // SDK接口实例



    public EngineEventReceiver engineReceiver;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    public HomePresenter2 createPresenter() {
        return new HomePresenter2();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A fresh list is handed to GroupAdapter below; every later update (showList, showFooter,
        // hideLoading) edits this same instance in place and then notifies the adapter.
        roomList = new ArrayList<>();
        // Two columns; the header added in initHeader is attached through the adapter's header
        // support rather than the layout manager.
        rexyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 创建 Adapter
        homeAdapter = new GroupAdapter(roomList, getContext());
        rexyclerview.setAdapter(homeAdapter);
        // 处理头部
        initHeader(rexyclerview);
        // 绑定点击事件
        bindClickListeners();
        // initBanner must come after initHeader because `banner` is looked up inside headerView;
        // bindClickListeners likewise needs headerView and homeAdapter to exist.
        initBanner();
    }

    private void initHeader(RecyclerView rv) {
        // Inflated against the RecyclerView for layout params but not attached (false), so the
        // adapter can own it as its header row.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header, rv, false);
        homeAdapter.addHeaderView(headerView);
        banner = headerView.findViewById(R.id.banner_home_first);
        headerContainer = headerView.findViewById(R.id.fl_header_view);
    }

    /**
     * Buttons on the empty/error layers: create opens CreatRoomActivity and try reloads the home
     * data, both only with a non-empty session token, otherwise LoginActivity opens.
     */
    @OnClick({R.id.text_create, R.id.text_try})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_create:
                if (!TextUtils.isEmpty(SessionManager.token)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CreatRoomActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.text_try:
                if (!TextUtils.isEmpty(SessionManager.token)) {
                    presenter.reloadHome();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The home request goes out first, then initEngine sets rtcEngine and keeps the screen on.
        presenter.reloadHome();
        initEngine();
    }

    @Override
    public void showList(final List list) {
        roomList.addAll(list);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Quick-join result: leaves any current RTC channel, closes the loading dialog, sets callState
     * to 3 and opens CrowdActivity with the QuickBean as "joinBean". callState 3 is the value
     * EngineEventReceiver checks on a local-join event.
     */
    @Override
    public void showQuick(QuickBean quickBean) {
        // 离开当前频道
        rtcEngine.leaveChannel();
        LoadingDialog.dismiss();
        SessionManager.callState = 3;
        Intent intent = new Intent();
        intent.setClass(getContext(), CrowdActivity.class);
        intent.putExtra("joinBean",quickBean);
        startActivity(intent);
    }

    @Override
    public void showBanners(List<BannerBean> bannerList) {
        // 有轮播图
        if(bannerList != null && bannerList.size() > 0) {
            headerContainer.setVisibility(View.VISIBLE);
        } else {
            headerContainer.setVisibility(View.GONE);
        }
        this.bannerList.clear();
        if (bannerList != null) {
            this.bannerList.addAll(bannerList);
        }
        // 设置为 Banner 数据
        bannerAdapter.setDatas(this.bannerList);
        // 刷新 Banner 数据
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Drives room entry: closes any open password dialog, then, if a room was tapped, requests it
     * through loadHomeByType with its id and shows a loading dialog. With selectedRoom null it
     * only dismisses the dialog.
     */
    @Override
    public void showLoading() {
        if(passwordDialog != null) {
            passwordDialog.dismiss();
        }
        if(selectedRoom != null) {
            presenter.loadHomeByType(selectedRoom.getId());
            LoadingDialog.show4(getActivity(), R.string.loading_process_tip);
        }
    }


    @Override
    public void showFooter(List list) {
        // 清空
        roomList.clear();
        // 判断数据是否为空
        if(list == null || list.size() == 0) {
            // 显示空图层
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        } else {
            // 隐藏空图层和错误图层
            layoutEmpty.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
            // 加入所有数据
            roomList.addAll(list);
        }
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        layoutError.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        roomList.clear();
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Request code passed when SearchStudyActivity is opened for a result.
     */
    public int searchRequestCode = 10005;

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the adapter's timers each time the fragment resumes; onStop stops them, so the
        // two calls pair up across visibility changes.
        if (homeAdapter != null) {
            homeAdapter.startAllTimers();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        homeAdapter.stopAllTimers();
    }


    /**
     * Handles broadcasts whose action equals RtcEventHandler.ACTION, reading a JniObjs from
     * EXTRA_MSG. A nonzero mJniType opens CrowdActivity only for a local-join event while
     * callState is 3. An mJniType of 0 is handled as a join error: loading closes, a toast is
     * shown for mErrorType 1 to 8 (other values show none), and the home section is reloaded from
     * the QuickBean's ids.
     */
    public class EngineEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (RtcEventHandler.ACTION.equals(action)) {
                JniObjs jniObjs = (JniObjs) intent.getSerializableExtra(RtcEventHandler.EXTRA_MSG);
                int eType = jniObjs.mJniType;

                if (eType != 0) {
                    // 快速加入房间后跳转到房间页面
                    if (eType == RtcEventHandler.TYPE_LOCAL_JOIN && SessionManager.callState == 3) {
                        LoadingDialog.dismiss();
                        Intent joinIntent = new Intent();
                        joinIntent.setClass(getContext(), CrowdActivity.class);
                        joinIntent.putExtra("joinBean", presenter.getQuickBean());
                        String tag = "========join" + presenter.getQuickBean().toString();
                        startActivity(joinIntent);
                    }
                } else {
                    LoadingDialog.dismiss();
                    Context activityContext = ActivityStack.getTopSubActivity();
                    // Errors are dropped when another activity is on top, so no toast appears over
                    // an unrelated screen.
                    if (activityContext instanceof MainActivity == false) {
                        return;
                    }
                    // 第一个fragment隐藏时不处理
                    Fragment fragment = getFragmentManager().getFragments().get(0);
                    boolean fragmentHidden = fragment.isHidden();
                    if(fragmentHidden){
                        return;
                    }

                    // 错误进入房间处理逻辑
                    if (jniObjs.mErrorType == 1) {
                        Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_format), Toast.LENGTH_SHORT).show();

                    } else if (jniObjs.mErrorType == 2) {
                        Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_timeout), Toast.LENGTH_SHORT).show();

                    } else if (jniObjs.mErrorType == 3) {
                        Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_token_invaild), Toast.LENGTH_SHORT).show();

                    } else if (jniObjs.mErrorType == 4) {
                        Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_version), Toast.LENGTH_SHORT).show();

                    } else if (jniObjs.mErrorType == 5) {
                        Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_unconnect), Toast.LENGTH_SHORT).show();

                    } else if (jniObjs.mErrorType == 6) {
                        Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_room_no_exist), Toast.LENGTH_SHORT).show();

                    } else if (jniObjs.mErrorType == 7) {
                        Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_verification_failed), Toast.LENGTH_SHORT).show();

                    } else if (jniObjs.mErrorType == 8) {
                        Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_unknow), Toast.LENGTH_SHORT).show();

                    }
                    // Runs after any toast, including for unlisted error types;
                    // presenter.getQuickBean() must be non-null here.
                    presenter.loadHomeSection(presenter.getQuickBean().getStID(),presenter.getQuickBean().getStGroupId());
                }
            }
        }
    }

    /**
     * The keep-screen-on flag is set on the host activity's window, using the same value as flag
     * and mask so no other flag changes.
     */
    private void initEngine() {
        // 获取TTTRtcEngine实例，SDK功能使用入口
        rtcEngine = TTTRtcEngine.getInstance();

        // 保持屏幕常亮
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    // 跳转到搜索页
    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchStudyActivity.class);
        startActivityForResult(intent, searchRequestCode);
    }

    /**
     * With a token, asks the presenter for rooms matching keyWord through the same loadHomeByType
     * call used for room entry; without one, opens login.
     */
    public void searchRoom(String keyWord) {
        String tag = "=123===tag=====" + roomList.size();
        if(!TextUtils.isEmpty(SessionManager.token)) {
            presenter.loadHomeByType(keyWord);
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " "
                    + FirstFragment.class.getSimpleName());
            //友盟的统计代码
            MobclickAgent.onPageStart(FirstFragment.class.getSimpleName());
        } else {
            if (created) {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " "
                        + FirstFragment.class.getSimpleName());
                //友盟的统计代码
                MobclickAgent.onPageEnd(FirstFragment.class.getSimpleName());
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Only the banners are reloaded, and only when logged in and the presenter exists; the room
     * list is untouched.
     */
    public void refreshRooms() {
        if(!TextUtils.isEmpty(SessionManager.token)) {
            if(presenter != null) {
                presenter.loadBanner();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Banner tap: position i indexes bannerList; an empty link does nothing, otherwise
     * WebviewActivity opens with linkUrl, type and fxImg extras. Logged out, login opens instead.
     */
    public void bindBannerClick(){
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int i) {
                if(!TextUtils.isEmpty(SessionManager.token)) {
                    BannerBean object = bannerList.get(i);
                    if (TextUtils.isEmpty(object.getBannerLinkaddress())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), WebviewActivity.class);
                    intent.putExtra("linkUrl", object.getBannerLinkaddress());
                    intent.putExtra("type", object.getType());
                    intent.putExtra("fxImg", object.getFxImg());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The adapter starts with no data; showBanners supplies it later. The lifecycle observer ties
     * the carousel to this fragment's lifecycle.
     */
    private void initBanner() {
        bannerAdapter = new BannerAdapter();
        // 设置 Adapter
        banner.setAdapter(bannerAdapter);
        // 设置指示器
        banner.setIndicator(new CircleIndicator(getContext()));
        //设置banner被点击时的点击事件
        bindBannerClick();
        // 添加生命周期观察者
        banner.addBannerLifecycleObserver(this);
        // 开始轮播
        banner.start();
    }

    public GroupAdapter homeAdapter;
    public FrameLayout headerContainer;
    public View headerView;
    /**
     * Room last tapped in the grid; read by showLoading and by the password dialog's callback.
     */
    public HomeBean.FindForJdbc2Bean selectedRoom = null;
    public SetLoginPassDialog passwordDialog;
    private void bindClickListeners() {
        // 快速加入房间
        headerView.findViewById(R.id.layout_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(SessionManager.token)) {
                    LoadingDialog.show4(getActivity(), R.string.loading_process_tip);
                    presenter.loadBanner();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // 创建房间
        headerView.findViewById(R.id.layout_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(SessionManager.token)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CreatRoomActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 下拉刷新处理逻辑
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.reloadHome();
                // finishRefresh runs right after the request is issued, so the refresh spinner
                // closes before the data returns.
                refreshLayout.finishRefresh();
            }
        });
        // 上拉加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadNextPage();
                // 完成上拉加载
                refreshLayout.finishLoadMore();
            }
        });

          //点击房间item处理逻辑
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedRoom =  roomList.get(position);
                if(!TextUtils.isEmpty(SessionManager.token)) {
                    // Opentype "1" marks a password room; whitelisted users skip the dialog and go
                    // straight to showLoading.
                    if(TextUtils.equals(selectedRoom.getOpentype(), "1")) {
                        // 需要密码
                        if(SessionManager.isWhiteListed(getContext()) == true) {
                            showLoading();
                        } else {
                            // 弹出密码输入框
                            openPassDialog();
                        }
                    } else {
                        showLoading();
                    }
                } else {
                    // 跳转到登陆页面
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }




    /**
     * On confirm, shows a loading dialog and submits selectedRoom's id with the entered password
     * via submitRecord; showLoading later dismisses this dialog.
     */
    private void openPassDialog() {
        // 需要密码
        passwordDialog = new SetLoginPassDialog(getContext(), R.string.str_pass_room_title, R.string.str_pass_room_content, false);
        // 设置密码dialog
        passwordDialog.setResultCallback(new ResultListener<String>() {
            @Override
            public void onResult(String password) {
                LoadingDialogUtil.show(getContext(), passwordDialog.getPasswordInput());
                presenter.submitRecord(selectedRoom.getId(), password);
            }
        });
        // 显示dialog
        passwordDialog.show();


    }
    /**
     * Builds four shortcut entries in fixed order, each pairing an icon, a label and the activity
     * to open.
     */
    private List<MainHomeFristBean> buildHomeItems() {
        List<MainHomeFristBean> list = new ArrayList<>();

        list.add(new MainHomeFristBean(R.drawable.icon_main_first_tiyan,
                R.string.str_main_home_first_tiyan, OfflineStudyActivity.class));

        list.add(new MainHomeFristBean(R.drawable.icon_main_first_xuexi,
                R.string.str_main_home_first_xuexi, StudySubsidyActivity.class));

        list.add(new MainHomeFristBean(R.drawable.icon_main_first_chongzhi,
                R.string.str_main_home_first_chongzhi, RechargeActivity.class));

        list.add(new MainHomeFristBean(R.drawable.icon_main_first_qiandao,
                R.string.str_main_home_first_qiandao, SignPrizeActivity.class));

        return list;
    }
}

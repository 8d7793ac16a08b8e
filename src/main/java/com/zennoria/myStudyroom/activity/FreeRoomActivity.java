/*
 * Shows one study room's seat grid and runs the flow of taking a seat and starting a timed
 * self-study session. Seat data arrives from FreeSeatPresenter through the SeatListView callbacks
 * (showSeats, showSeatInfo, setSeatFlag). Timing comes from a bound TimerService whose binder is
 * shared with the presenter, and the service's progress arrives as EventBus events. A seat tap or
 * random pick opens the plan dialog, the presenter submits it, and showSeatInfo then opens the
 * timer screen with request code 1. Its result codes 2 and 3 switch the screen between the
 * studying and idle states.
 */
package com.zennoria.myStudyroom.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.FreeSeatBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.bean.WheelCallBean;
import com.zennoria.myStudyroom.services.TimerService;

import app.adapter.FreeSeatAdapter;
import app.api.ServiceApi;
import app.callback.UriCallback;
import app.dialog.PlanHistoryUtils;
import app.dialog.SelfStudySettingDialog;
import app.dialog.UserDetailDialog;
import app.dialog.WheelSelectListener;
import app.live.SeatConfig;
import app.live.SessionManager;
import app.model.CrowdFinishEvent;
import app.model.IntPair;
import app.model.IntPairAlt;
import app.model2.PlayerControl;
import app.presenter.FreeSeatPresenter;
import app.widget.adapter.BaseQuickAdapter;
import app.util.LogUtils2;
import app.util.ShareHelper;
import app.util.TimeUtils;
import app.util.ToastUtil;
import app.util.statusbar.StatusBarUtil;
import app.view.SeatListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeRoomActivity extends BaseActivity<SeatListView, FreeSeatPresenter> implements SeatListView, UriCallback {

    @BindView(R.id.iv_free_back)
    public ImageView ivFreeBack;
    @BindView(R.id.tv_free_title)
    public TextView tvFreeTitle;
    @BindView(R.id.tv_surplus_seat)
    public TextView tvSurplusSeat;
    @BindView(R.id.iv_free_toom_top)
    public ImageView iv_free_toom_top;
    @BindView(R.id.tv_random_access)
    public TextView tvRandomAccess;
    @BindView(R.id.recycler_view_free_room)
    public RecyclerView recyclerViewFreeRoom;
    @BindView(R.id.view_free_room)
    public View viewFreeRoom;
    @BindView(R.id.rl_free_room_subTitle)
    public RelativeLayout rlFreeRoomSubTitle;
    @BindView(R.id.tv_free_room_title)
    public TextView tvFreeRoomTitle;
    @BindView(R.id.tv_free_room_content)
    public TextView tvFreeRoomContent;
    @BindView(R.id.rl_free_room_title)
    public RelativeLayout rlFreeRoomTitle;
    @BindView(R.id.view_statue)
    public View viewStatue;
    @BindView(R.id.refresh_free_room)
    public SmartRefreshLayout refresh_free_room;
    @BindView(R.id.rl_free_room_top)
    public RelativeLayout rlFreeRoomTop;
    @BindView(R.id.btn_keep_learning)
    public Button btnKeepLearning;
    @BindView(R.id.rl_free_top)
    public RelativeLayout rlFreeTop;
    /**
     * Seat grid adapter, created in initSeatList; it is also paused and resumed with the
     * activity's lifecycle.
     */
    public FreeSeatAdapter seatAdapter;
    public String roomId, roomName = null;
    /**
     * The literal string "null" marks that no study task is active; the plan submit listener and
     * onActivityResult both compare against or reset to this value.
     */
    public String taskId = "null";
    public String studyGroupId;
    /**
     * Set only once the timer service connects, and cleared in finish; event handlers skip their
     * work while it is null.
     */
    public PlayerControl timerBinder;
    /**
     * Colour resource for the divider view, replaced by applyThemeColors according to the user
     * type.
     */
    public int themeColorRes = R.color.color_free3_zxx;
    public String seatId = null;
    public String timeStudyContent;//学习计划
    public SelfStudySettingDialog wheelDialog = null;
    /**
     * Session lengths in seconds, computed in showSeatInfo from the two wheel selections.
     */
    public int studyTime = 0;
    public int sleepTime = 0;
    /**
     * True between timer result code 2 and code 3; it blocks taking a second seat and routes the
     * back key to the exit dialog.
     */
    public boolean isStudying = false;
    /**
     * Filled by the plan dialog's submit callback; showSeatInfo reads both beans, so they must be
     * set before the presenter calls it.
     */
    public WheelCallBean startWheelBean;
    public WheelCallBean endWheelBean;
    public String timeStudyId;
    public UserDetailDialog userDetailDialog;

    /**
     * The caller receives this activity's result under request code 1; the extra key
     * "studygroupId" must match the one read in initRoomInfo.
     */
    public static void start(final Activity context, String studyGroupId, String roomId, String roomName){
        final Intent intent = new Intent(context, FreeRoomActivity.class);
        intent.putExtra("studygroupId", studyGroupId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        context.startActivityForResult(intent,1);
    }

    /**
     * Default assets are applied first, so an empty or unlisted user type keeps them. The "zxxs"
     * case sets the same values as the defaults.
     */
    private void applyThemeColors() {
        btnKeepLearning.setVisibility(View.GONE);
        int[] icon = new int[2];
        tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right));
        icon[0] = getResources().getColor(R.color.color_free1_zxx);
        icon[1] = getResources().getColor(R.color.color_free2_zxx);
        themeColorRes = R.color.color_free3_zxx;
        iv_free_toom_top.setImageResource(R.drawable.icon_free_room_top_bg);
        btnKeepLearning.setBackgroundResource(R.drawable.icon_free_room_btn);
        if (!TextUtils.isEmpty(SessionManager.userType)){
            switch (SessionManager.userType){
            case ("zh"):
                tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right_zh));
                icon[0] = getResources().getColor(R.color.color_free1_zh);
                icon[1] = getResources().getColor(R.color.color_free2_zh);
                themeColorRes = R.color.color_free3_zh;
                iv_free_toom_top.setImageResource(R.drawable.icon_free_room_top_bg_zh);
                btnKeepLearning.setBackgroundResource(R.drawable.icon_free_room_btn_zh);
                break;
            case ("dxs"):
                tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right_dx));
                icon[0] = getResources().getColor(R.color.color_free1_dx);
                icon[1] = getResources().getColor(R.color.color_free2_dx);
                themeColorRes = R.color.color_free3_dx;
                iv_free_toom_top.setImageResource(R.drawable.icon_free_room_top_bg_dx);
                btnKeepLearning.setBackgroundResource(R.drawable.icon_free_room_btn_dx);
                break;
            case ("sbz"):
                tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right_sb));
                icon[0] = getResources().getColor(R.color.color_free1_sbz);
                icon[1] = getResources().getColor(R.color.color_free2_sbz);
                themeColorRes = R.color.color_free3_sbz;
                iv_free_toom_top.setImageResource(R.drawable.icon_free_room_top_bg_sb);
                btnKeepLearning.setBackgroundResource(R.drawable.icon_free_room_btn_sb);
                break;
            case ("zxxs"):
                tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right));
                icon[0] = getResources().getColor(R.color.color_free1_zxx);
                icon[1] = getResources().getColor(R.color.color_free2_zxx);
                themeColorRes = R.color.color_free3_zxx;
                iv_free_toom_top.setImageResource(R.drawable.icon_free_room_top_bg);
                btnKeepLearning.setBackgroundResource(R.drawable.icon_free_room_btn);
                break;
            case ("zyzy"):
                tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right_zy));
                icon[0] = getResources().getColor(R.color.color_free1_zy);
                icon[1] = getResources().getColor(R.color.color_free2_zy);
                themeColorRes = R.color.color_free3_zy;
                iv_free_toom_top.setImageResource(R.drawable.icon_free_room_top_bg_zy);
                btnKeepLearning.setBackgroundResource(R.drawable.icon_free_room_btn_zy);
                break;
        }
        }
        viewFreeRoom.setBackgroundColor(getResources().getColor(themeColorRes));
        // The header background is a linear gradient between the two theme colours, running right
        // to left.
        final GradientDrawable drawable = new GradientDrawable(
            GradientDrawable.Orientation.RIGHT_LEFT, icon
        );
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rlFreeTop.setBackground(drawable);
    }


    /**
     * Must run before any seat request, because presenter.setSeatNumber and the later reserveSeat
     * calls use the studyGroupId read here.
     */
    private void initRoomInfo(){
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getStringExtra("roomId");
        studyGroupId = getIntent().getStringExtra("studygroupId");
        presenter.setSeatNumber(studyGroupId);
        // A room name equal to the literal string "null" gets the title with no name prefix.
        if (TextUtils.equals("null", roomName)){
            tvFreeTitle.setText("自习室");
        } else{
            tvFreeTitle.setText(roomName + "自习室");
        }
    }

    private void initSeatList(){
        seatAdapter = new FreeSeatAdapter();
        // Four seats per row.
        recyclerViewFreeRoom.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewFreeRoom.setAdapter(seatAdapter);
        seatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(SessionManager.token)) {
                    // 没有登录时进入登录界面
                    final Intent intent = new Intent(FreeRoomActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    FreeSeatBean bean = seatAdapter.getData().get(position);
                    //判断点击的座位号是不是自己的座位号
                    seatId = bean.getSeatId();
                    // A seat whose nickname equals the logged-in user's is the user's own seat and
                    // goes straight to checkSeat. A seat with an empty nickname is free and opens
                    // the plan dialog unless a session is running. An occupied seat belonging to
                    // someone else is also passed to checkSeat.
                    if (TextUtils.equals(SessionManager.nickName, bean.getNickname())){//是自己的
                        presenter.checkSeat(bean.getPhone(),bean.getStudyroomId());
                    }else{//不是自己的
                        int state = bean.getState();
                        if (TextUtils.isEmpty(bean.getNickname())){
                            if (isStudying){
                                ToastUtil.showCenterMessage(FreeRoomActivity.this,"正在学习! 不要重复选座");
                            }else{
                                showWheelDialog();
                            }
                        }else{
                            presenter.checkSeat(bean.getPhone(),bean.getStudyroomId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Pull to refresh only; loading more is turned off.
     */
    private void initRefresh(){
        refresh_free_room.setEnableLoadMore(false);
       refresh_free_room.setRefreshHeader(new ClassicsHeader(this));
        setRefreshListener();
    }

    private void setRefreshListener() {
        refresh_free_room.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // showLoading is overridden below to end the refresh animation, so the header
                // closes before the seat list is requested again.
                showLoading();
                presenter.reserveSeat(studyGroupId, roomId);
            }
        });
    }

    /**
     * Sizes the placeholder view to the status bar height so content starts below the bar.
     */
    private void adjustStatueHeight() {
        // 状态栏高度
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = getStatusBarHeight();
        viewStatue.setLayoutParams(layoutParams);
    }

    /**
     * A new dialog is built on each call. On submit the chosen start and end wheels and the plan
     * are kept for showSeatInfo. With no active task the plan is submitted directly; otherwise the
     * running study is ended first through endStudy.
     */
    private void showWheelDialog(){
        wheelDialog = new SelfStudySettingDialog(this,true);
        wheelDialog.setSubmitListener(new WheelSelectListener() {
            @Override
            public void onWheelSelected(WheelCallBean wheelCallBeanStart, WheelCallBean wheelCallBeanEnd,
                String plan) {
                startWheelBean = wheelCallBeanStart;
                endWheelBean = wheelCallBeanEnd;
                timeStudyContent = plan;
                // The plan text is saved to history before any request is made, so it is kept even
                // if the submission fails.
                PlanHistoryUtils.savePlan(FreeRoomActivity.this,plan);
                if("null".equals(taskId)){
                    presenter.submitInfo(taskId, studyGroupId,roomId,seatId,plan);
                }else{
                    presenter.endStudy(false, ServiceApi.LEVEL_01);
                }
            }
        });
        wheelDialog.show();
    }


    private void startStudyTimer() {
        showSeatInfo(studyGroupId,taskId,seatId);
    }

    /**
     * Hands the service binder to the presenter as a PlayerControl, so both sides drive the same
     * timer.
     */
    public ServiceConnection timerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            LogUtils2.log("component name:" + componentName.getClassName());
            timerBinder = (PlayerControl) service;
            presenter.setTimer(timerBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private void bindTimerService() {
        Intent intent = new Intent(this, TimerService.class);
        // These extras tell TimerService that it was bound from the main flow.
        intent.putExtra("startType",TimerService.START_TYPE_OUT);
        intent.putExtra("from_type",TimerService.FROM_TYPE_MAIN);
        bindService(intent, timerServiceConnection, BIND_AUTO_CREATE);
    }

    private void unbindTimerService(){
        unbindService(timerServiceConnection);
    }

    /**
     * Order matters: initRoomInfo reads the intent before anything else, and the theme is applied
     * before the seat list and refresh header are set up.
     */
    @Override
    public void initView() {
        super.initView();
        initRoomInfo();
        applyMuyaoFont(tvFreeRoomContent);
        applyMuyaoFont(tvFreeRoomTitle);
        applyMuyaoFont(btnKeepLearning);
        // showSeats rewrites this text later with the room's real name and counts.
        tvFreeRoomContent.setText(Html.fromHtml(String.format(getString(R.string.str_free_room_content),"A01","51","2")));
        adjustStatueHeight();
        applyThemeColors();
        initSeatList();
        initRefresh();
        tvSurplusSeat.setText(String.format(getString(R.string.str_surplus_seat_xx),"0"));
    }

    @Override
    public void finish() {
        // Clearing the binder makes any timer events that arrive after closing fall through their
        // null checks.
        timerBinder = null;
        super.finish();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setLightStatusBar(this,true);
    }

    /**
     * The seat counts as enabled only while the timer is connected and either playing or
     * buffering.
     */
    @Override
    public boolean isSeatEnabled() {
        return timerBinder != null && (timerBinder.isPlaying() || timerBinder.isBuffering());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the timer screen opened in showSeatInfo. Result 2 means a session is
        // running and shows the keep-learning button. Result 3 means the session ended, so the
        // task and title are reset and the button is hidden. In every case the seat list is
        // fetched again.
        if (requestCode == 1){
            if (resultCode == 2) {
                LogUtils2.log("TimerService FreeRoomActivity onActivityResult 111");
                isStudying = true;
                btnKeepLearning.setVisibility(View.VISIBLE);
            }else if(resultCode == 3) {
                LogUtils2.log("TimerService FreeRoomActivity onActivityResult 222");
                isStudying = false;
                taskId = "null";
                if (timerBinder !=null) {
                    timerBinder.show();
                }
                tvFreeRoomTitle.setTextColor(getResources().getColor(R.color.color_9B665F));
                tvFreeRoomTitle.setText(R.string.str_free_room_title);
                btnKeepLearning.setVisibility(View.GONE);
            }
            presenter.reserveSeat(studyGroupId,roomId);
        }
    }

    @Override
    public void onBackPressed() {
        // While studying, leaving goes through the presenter's exit dialog, which gets the current
        // round plus the totals of the finished study and rest rounds in the shared SeatConfig
        // lists.
        if (isStudying){
            presenter.showExitDialog(timerBinder.getIndex()+ TimerService.sumList(SeatConfig.studyRoundSeconds),
                timerBinder.getState()+TimerService.sumList(SeatConfig.restRoundSeconds));
        }else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreate, so the views already exist when
        // the base class's setup runs.
        setContentView(R.layout.activity_free_room);
        ButterKnife.bind(this);
        // 防止熄屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);//注册EventBus
        // The round-length lists in SeatConfig are static and shared, so they are cleared here to
        // keep sums from an earlier room out of this one's totals.
        SeatConfig.studyRoundSeconds.clear();
        SeatConfig.restRoundSeconds.clear();
        super.onCreate(savedInstanceState);
        bindTimerService();
    }

    @Override
    public void onDestroy() {
        // Unbinds and unregisters in reverse order of onCreate, before the base class tears down.
        unbindTimerService();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(seatAdapter != null){
            seatAdapter.startAll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startAll in onResume.
        seatAdapter.pauseAll();
    }

    @OnClick({R.id.tv_surplus_seat, R.id.tv_random_access, R.id.btn_keep_learning, R.id.iv_free_back, R.id.iv_free_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.iv_free_back:
            onBackPressed();
            break;
        case R.id.iv_free_right:
            ShareHelper.shareGratisRoom(this,studyGroupId,roomId);
            break;
        case R.id.btn_keep_learning:
            showWheelDialog();
            break;
        case R.id.tv_random_access:
            if (isStudying){
                ToastUtil.showCenterMessage(FreeRoomActivity.this,"正在学习! 不要重复选座");
            }else {
                if (TextUtils.isEmpty(SessionManager.token)) {
                    //跳转登录界面
                    final Intent intent = new Intent(FreeRoomActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // "null" as the seat id asks for no particular seat, so the submission leaves
                    // the choice of seat open.
                    seatId = "null";
                    showWheelDialog();
                }
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerStopServiceBean(IntPairAlt event) {
        LogUtils2.log("TimerService FreeFoomActivity onTimerStopServiceBean");
        switch (event.getFirst()) {
        case TimerService.WHAT_OUT_TIME_TICK:
            LogUtils2.log("TimerService FreeFoomActivity onTimerStopServiceBean TimerService.TICK_WHAT_OUT_4");
            if (timerBinder == null) {
                break;
            }
            presenter.startStudy(timerBinder.getIndex(),timerBinder.getState(),ServiceApi.LEVEL_03,true);
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerServiceBean(IntPair intPair) {
        switch (intPair.getFirst()) {
        case TimerService.WHAT_SLEEP_TICK:
            if (timerBinder == null) {
                break;
            }
            // Time left is the binder position minus the seconds elapsed; for example a position
            // of 300 with a tick value of 120 shows 180 seconds.
            int endSecond = timerBinder.getPosition() - intPair.getSecond();
            tvFreeRoomTitle.setText(String.format(getString(R.string.str_end_last_time_xx), TimeUtils.formatMinutesSeconds(endSecond)));
            break;
        case TimerService.WHAT_OUT_TIME_TICK:
            tvFreeRoomTitle.setText(String.format(getString(R.string.str_end_last_time_out_xx), TimeUtils.formatMinutesSeconds(intPair.getSecond())));
            break;
        case TimerService.WHAT_SAVE_TICK_5:
            LogUtils2.log("TimerService  TimerService.INIT_SLEEP_PROGRESS_5");
            tvFreeRoomTitle.setTextColor(getResources().getColor(R.color.color_9B665F));
            // Also resets the title colour before reloading the seat list for the current seat.
            presenter.loadSeatList(seatId);
            break;
        case TimerService.WHAT_TICK_6:
            tvFreeRoomTitle.setTextColor(getResources().getColor(R.color.color_EE5A45));
            break;
        case TimerService.WHAT_TICK_11:
            showWheelDialog();
            break;
        case TimerService.WHAT_UPDATE_DATA:
            if (timerBinder == null) {
                break;
            }
            // Study total uses the binder's index plus its volume. Rest total uses its state plus
            // all finished rest rounds.
            presenter.extendStudy(timerBinder.getIndex()+timerBinder.getVolume(),
                timerBinder.getState()+TimerService.sumList(SeatConfig.restRoundSeconds), ServiceApi.LEVEL_04);
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinish(CrowdFinishEvent event) {
        LogUtils2.log("CrowdActivity onfinish");
        // Only event type 13 ends the study, and only while a session is active; the true argument
        // separates this path from the plan dialog's endStudy(false, ...).
        if (event != null && event.getType() == 13 && isStudying && presenter != null) {
            presenter.endStudy(true,ServiceApi.LEVEL_01);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // First seat fetch; it depends on initRoomInfo having already set studyGroupId and roomId.
        presenter.reserveSeat(studyGroupId,roomId);
    }


    @Override
    public void onSeatVerify() {
        presenter.reserveSeat(studyGroupId,roomId);
    }

    @Override
    public void onSeatExit() {
        finish();
    }

    /**
     * Called by the presenter with the outcome of a seat check. Both branches first call prepare
     * on the timer. With true, the presenter receives updated study and rest totals. With false,
     * the timer goes back to its start, the session is marked inactive, and the stored plan is
     * submitted again for the current seat.
     */
    @Override
    public void setSeatFlag(boolean b) {
        timerBinder.prepare();
        if (b){
            presenter.updateStudyTime(timerBinder.getIndex()+ TimerService.sumList(SeatConfig.studyRoundSeconds),
                timerBinder.getState()+TimerService.sumList(SeatConfig.restRoundSeconds));
        }else {
            timerBinder.seekToStart();
            isStudying = false;
            presenter.submitInfo(taskId, studyGroupId,roomId,seatId,timeStudyContent);
        }
    }

    @Override
    public FreeSeatPresenter createPresenter() {
        return new FreeSeatPresenter();
    }

    /**
     * The font is loaded from assets on every call; the Button overload only fixes the overload
     * chosen for Buttons.
     */
    private void applyMuyaoFont(TextView textView) {
        Typeface typeface = Typeface.createFromAsset(getAssets(),"Muyao-Softbrush.ttf");
        textView.setTypeface(typeface);
    }

    private void applyMuyaoFont(Button textView) {
        Typeface typeface = Typeface.createFromAsset(getAssets(),"Muyao-Softbrush.ttf");
        textView.setTypeface(typeface);
    }

    @Override
    public void showSeats(List<FreeSeatBean> seatList, String allUseNumber) {
        // Room name, id and counts come from the first seat only, on the assumption that every
        // seat in the list belongs to the same room. An empty or null list still reaches
        // setNewData.
        if(seatList != null && seatList.size() > 0){
            FreeSeatBean firstBean =  seatList.get(0);
            if (firstBean != null){
                tvFreeTitle.setText(firstBean.getRoomname()+"自习室");
                roomName = firstBean.getRoomname();
                roomId = firstBean.getStudyroomId();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("(").append(firstBean.getActualnum()).append("/").append(firstBean.getTotalnum()).append(")");
                int allUser = 0;
                try {
                    // A count that isn't a number leaves allUser at 0, so the free count below
                    // equals the room's actual number.
                    allUser = Integer.parseInt(allUseNumber);
                }catch (Exception e){
                    e.printStackTrace();
                }
                tvSurplusSeat.setText(String.format(getString(R.string.str_class_matet_xx),stringBuffer));
                // Worked example: 10 actual with allUseNumber "4" gives 6. A negative difference
                // is clamped to 0.
                int num = firstBean.getActualnum() - allUser;
                if (num < 0) num = 0;
                tvFreeRoomContent.setText(Html.fromHtml(String.format(getString(R.string.str_free_room_content),firstBean.getRoomname(),String.valueOf(num),allUseNumber)));
            }
        }
        seatAdapter.setNewData(seatList);
    }

    @Override
    public void showSeatInfo(String timestudyId, String taskId, String seatId) {
        timeStudyId = timestudyId;
        this.taskId = taskId;
        // An empty seat id keeps the seat chosen earlier, for instance from a tap.
        if (!TextUtils.isEmpty(seatId)){//不等空才赋值
            this.seatId = seatId;
        }
        // The hour wheel adds 3600 seconds per step. The minute wheel moves in 5-minute steps, and
        // at hour 0 it is shifted up by 25 minutes. Example: position 0 with chillPosition 1 gives
        // (5+25)*60 = 1800 seconds, and position 2 with chillPosition 3 gives 7200+900 = 8100
        // seconds.
        if (startWheelBean.position == 0){
            studyTime = startWheelBean.position*60*60 + (startWheelBean.chillPosition*5+25) * 60;
        }else{
            studyTime = startWheelBean.position*60*60 + startWheelBean.chillPosition*5 * 60;
        }

        // The rest wheel is 5 minutes per step, starting at 5: position 0 gives 300 seconds and
        // position 2 gives 900.
        sleepTime =  (endWheelBean.position+1) * 5 * 60;
        LogUtils2.log("settingStudyTimeInt =="+studyTime);
        Intent intent = new Intent(this,TemerVerticalActivity.class);
        intent.putExtra("from_type",TimerService.FROM_TYPE_MAIN);
        intent.putExtra("settingStudyTimeInt",studyTime);
        intent.putExtra("settingSleepTimeInt",sleepTime);
        intent.putExtra("timestudyId",timestudyId);
        intent.putExtra("timestudyContent",timeStudyContent);
        intent.putExtra("studygroupId",studyGroupId);
        intent.putExtra("taskId",taskId);
        // Request code 1 brings the timer screen's result back to onActivityResult.
        startActivityForResult(intent,1);
    }

    @Override
    public void showUserDetail(UserDetailBean bean) {
        if (bean != null){
            if (bean != null){
                // The dialog is tagged so it can be found in the fragment manager.
                userDetailDialog = new UserDetailDialog( this,
                    false, true, true);
                userDetailDialog.setUserDetails(bean.getUserDetails());
                userDetailDialog.show(getSupportFragmentManager(), "freeRoomActivity");
            }
        }

    }

    @Override
    public void showLoading() {
        super.showLoading();
        if(refresh_free_room != null){
            refresh_free_room.finishRefresh();
        }
    }

    @Override
    public void onUriPicked(Uri uri) {

    }
}

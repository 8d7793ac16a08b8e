/*
 * Shows one free-study group: a gradient header themed by the user type, a two-column grid of
 * rooms, a remaining-seat count and two horizontally scrolling strips of study messages. initView
 * sets up the views in a fixed order and reads the launch extras. initData then asks
 * FreeGroupDetailPresenter for the group's detail by freeId, and the presenter answers through
 * showFreeStudy, which fills the grid, the seat text and the strips. Pull-to-refresh, and any
 * result that comes back with request code 1, repeat the same load. Tapping a room or the
 * random-access view opens FreeRoomActivity for this group.
 */
package com.zennoria.myStudyroom.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.FreeGroupItemBean;
import com.zennoria.myStudyroom.bean.FreeStudyContentBean;
import com.zennoria.myStudyroom.view.autorecyclerview.AutoPollRecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.poll.PollAdapter;
import app.poll.PollItem;
import app.widget.adapter.BaseQuickAdapter;
import app.adapter.FreeRoomAdapter;
import app.view.FreeStudyView;
import app.presenter.FreeGroupDetailPresenter;
import app.live.SessionManager;
import app.util.LogUtils2;
import app.util.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the FreeStudyView that its presenter reports to, and createPresenter
 * supplies that presenter to BaseActivity.
 */
public class FreeAcActivity extends BaseActivity<FreeStudyView, FreeGroupDetailPresenter> implements FreeStudyView {

    /**
     * 状态栏占位图
     */
    @BindView(R.id.view_statue)
    public View viewStatue;

    @BindView(R.id.iv_free_back)
    public ImageView ivFreeBack;
    @BindView(R.id.tv_free_title)
    public TextView tvFreeTitle;
    @BindView(R.id._free_title)
    public RelativeLayout FreeTitle;
    @BindView(R.id.auto_poll_free1)
    public AutoPollRecyclerView autoPollFree1;
    @BindView(R.id.auto_poll_free2)
    public AutoPollRecyclerView autoPollFree2;
    @BindView(R.id.rl_free_top)
    public RelativeLayout rlFreeTop;
    @BindView(R.id.tv_surplus_seat)
    public TextView tvSurplusSeat;
    @BindView(R.id.tv_random_access)
    public TextView tvRandomAccess;
    @BindView(R.id.recycler_view_free)
    public RecyclerView recyclerViewFree;
    @BindView(R.id.view_free_room)
    public View view_free_room;
    @BindView(R.id.refresh_free)
    public SmartRefreshLayout refresh_free;
    @BindView(R.id.tv_auto_no_data)
    public TextView tv_auto_no_data;


    /**
     * The grid adapter takes its theme color from colorRes, so it is only built after
     * initTopBackground has set that value.
     */
    public FreeRoomAdapter freeAdapter;
    public String type = "";
    public String freeTitle = "";
    public String freeId = "";
    public PollAdapter pollAdapter1;
    public PollAdapter pollAdapter2;
    /**
     * A value of 1 makes initView open FreeRoomActivity at once for roomId. Any other value,
     * including the default 0 when the extra is absent, only shows this screen.
     */
    public int fromType = 0;
    /**
     * This default is the same color initTopBackground keeps for the "zxxs" type or an unmatched
     * one. Both initRecyclerView and the view_free_room background read it.
     */
    public int colorRes = R.color.color_free3_zxx;
    public String roomId;

    /**
     * Launches with request code 1 from the fragment, so the fragment's onActivityResult receives
     * the outcome. No roomId or fromType extra is set, so fromType reads as 0 and roomId reads as
     * null.
     */
    public static void startFreeAc(Fragment fragment, String type, String freeTitle, String id) {
        Intent intent = new Intent(fragment.getContext(), FreeAcActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("freeTitle", freeTitle);
        intent.putExtra("id", id);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Works like startFreeAc but also passes roomId and fromType. It does nothing when the
     * fragment is null.
     */
    public static void startFreeAcFromRoom(Fragment fragment, String type, String freeTitle, String freeId, String roomId, int fromType) {
        if (fragment != null) {
            Intent intent = new Intent(fragment.getContext(), FreeAcActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("freeTitle", freeTitle);
            intent.putExtra("id", freeId);
            intent.putExtra("roomId", roomId);
            intent.putExtra("fromType", fromType);
            fragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs, so any setup the
        // base class starts from there already sees the bound fields.
        setContentView(R.layout.activity_free_ac);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();

        // initAutoPoll must run before loadTestData, because loadTestData writes into pollAdapter1
        // and pollAdapter2, which are created there.
        initStatueView();
        initAutoPoll();
        loadTestData();
        type = getIntent().getStringExtra("type");
        freeTitle = getIntent().getStringExtra("freeTitle");
        freeId = getIntent().getStringExtra("id");
        roomId = getIntent().getStringExtra("roomId");
        fromType = getIntent().getIntExtra("fromType", 0);

        // This opens the room on top of this screen right away. The rest of initView still runs,
        // so this screen is set up underneath.
        if (fromType == 1) {
            FreeRoomActivity.start(this, freeId, roomId, freeTitle);
        }

        tvFreeTitle.setText(freeTitle);

        // initTopBackground sets colorRes and initRecyclerView then hands it to the adapter, so
        // these two calls must keep this order.
        initTopBackground();
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        // Only pull-down refresh is used; load-more is turned off.
        refresh_free.setEnableLoadMore(false);
        refresh_free.setRefreshHeader(new ClassicsHeader(this));
        bindRefreshListener();

    }

    private void bindRefreshListener() {
        refresh_free.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshEvent) {
                // In this class finishRefresh is called only from showLoading. The reload asks the
                // presenter for the same freeId that initData uses.
                hideLoading();
                presenter.loadDetail(freeId);
            }
        });
    }

    private void initRecyclerView() {
        freeAdapter = new FreeRoomAdapter();
        freeAdapter.setThemeColor(colorRes);
        recyclerViewFree.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewFree.setAdapter(freeAdapter);

        freeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // position indexes the adapter's current data, which showFreeStudy replaces
                // through setNewData.
                FreeGroupItemBean freeGroupItemBean = freeAdapter.getData().get(position);
                openRoom(FreeAcActivity.this, freeGroupItemBean.getId(), freeGroupItemBean.getRoomname());

            }
        });

    }

    /**
     * Each poll list starts with a single TYPE_TIP item and stays GONE until showFreeStudy finds
     * entries for it. The seat text starts at "0".
     */
    private void initAutoPoll() {

        List<PollItem> list1 = new ArrayList<>();
        list1.add(new PollItem(PollItem.TYPE_TIP));
        pollAdapter1 = new PollAdapter(this, list1);
        autoPollFree1.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        autoPollFree1.setAdapter(pollAdapter1);
        autoPollFree1.setVisibility(View.GONE);
        autoPollFree1.start();


        List<PollItem> list2 = new ArrayList<>();
        list2.add(new PollItem(PollItem.TYPE_TIP));
        pollAdapter2 = new PollAdapter(this, list2);
        autoPollFree2.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        autoPollFree2.setAdapter(pollAdapter2);
        autoPollFree2.setVisibility(View.GONE);
        autoPollFree2.start(20L);
        tvSurplusSeat.setText(String.format(getString(R.string.str_surplus_seat_xx), "0"));

    }

    @SuppressLint("WrongConstant")
    private void initTopBackground() {
        // These are the two gradient stops. The defaults match the "zxxs" case, so an empty or
        // unmatched user type still gets a complete theme.
        int[] colors = new int[2];
        tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right));
        colors[0] = getResources().getColor(R.color.color_free1_zxx);
        colors[1] = getResources().getColor(R.color.color_free2_zxx);
        colorRes = R.color.color_free3_zxx;
        // SessionManager.userType picks the icon, the two gradient colors and colorRes. The
        // isEmpty check comes first because a switch on a null String throws.
        if (!TextUtils.isEmpty(SessionManager.userType)) {
            switch (SessionManager.userType) {
                case "zxxs":
                    tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right));
                    colors[0] = getResources().getColor(R.color.color_free1_zxx);
                    colors[1] = getResources().getColor(R.color.color_free2_zxx);
                    colorRes = R.color.color_free3_zxx;
                    break;
                case "dxs":
                    tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right_dx));
                    colors[0] = getResources().getColor(R.color.color_free1_dx);
                    colors[1] = getResources().getColor(R.color.color_free2_dx);
                    colorRes = R.color.color_free3_dx;
                    break;
                case "sbz":
                    tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right_sb));
                    colors[0] = getResources().getColor(R.color.color_free1_sbz);
                    colors[1] = getResources().getColor(R.color.color_free2_sbz);
                    colorRes = R.color.color_free3_sbz;
                    break;
                case "zh":
                    tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right_zh));
                    colors[0] = getResources().getColor(R.color.color_free1_zh);
                    colors[1] = getResources().getColor(R.color.color_free2_zh);
                    colorRes = R.color.color_free3_zh;
                    break;
                case "zyzy":
                    tvRandomAccess.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_free_right_zy));
                    colors[0] = getResources().getColor(R.color.color_free1_zy);
                    colors[1] = getResources().getColor(R.color.color_free2_zy);
                    colorRes = R.color.color_free3_zy;
                    break;

            }
        }

        view_free_room.setBackgroundColor(getResources().getColor(colorRes));
        // With RIGHT_LEFT, the gradient starts with colors[0] at the right edge and ends with
        // colors[1] at the left.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        rlFreeTop.setBackground(gd);
    }


    private void initStatueView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The placeholder takes the height returned by getStatusBarHeight, which keeps the header
        // content below the status bar.
        params.height = getStatusBarHeight();
        viewStatue.setLayoutParams(params);
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setLightStatusBar(this, true);
    }


    @OnClick({R.id.iv_free_back, R.id.tv_surplus_seat, R.id.tv_random_access})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_free_back:
                onBackPressed();
                break;
            case R.id.tv_random_access:
                // Passes the literal string "null" for both the room id and the name, not a null
                // reference.
                openRoomPage("null", "null");
                break;
        }
    }

    /**
     * A static entry point that forwards to the given instance's private openRoomPage.
     */
    public static void openRoom(FreeAcActivity freeAcActivity, String id, String roomname) {
        freeAcActivity.openRoomPage(id, roomname);
    }

    private void openRoomPage(String roomId, String roomName) {
        // freeId names the group for every room opened from here, whether the tap came from the
        // grid or from the random-access view.
        FreeRoomActivity.start(this, freeId, roomId, roomName);
    }


    /**
     * pollItem2 and pollItem4 are the same instances in both lists: list1 gets three items, list2
     * gets two. Unlike showFreeStudy, no TYPE_TIP item is put at the front.
     */
    public void loadTestData() {


        List<PollItem> list1 = new ArrayList<>();
        List<PollItem> list2 = new ArrayList<>();

        PollItem pollItem2 = new PollItem();
        pollItem2.setContent("直播学习半个小时");
        list1.add(pollItem2);
        list2.add(pollItem2);

        PollItem pollItem3 = new PollItem();
        pollItem3.setContent("今天考研试卷做完");
        list1.add(pollItem3);

        PollItem pollItem4 = new PollItem();
        pollItem4.setContent("自律学习");
        list1.add(pollItem4);
        list2.add(pollItem4);

        // These lists replace the single TYPE_TIP lists set in initAutoPoll. showFreeStudy later
        // replaces only the lists for which it finds entries.
        pollAdapter1.setData(list1);
        pollAdapter2.setData(list2);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.log("FreeAcActivity onActivityResult");
        // Any result with request code 1 reloads the detail for the current freeId, which
        // refreshes the grid, the seats and the strips.
        if (requestCode == 1) {
            presenter.loadDetail(freeId);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover fields that have already been cleared, as unbind does.
        if (autoPollFree1 != null) autoPollFree1.stop();
        if (autoPollFree2 != null) autoPollFree2.stop();
    }

    @Override
    public void showFreeStudy(String roomCount, List<FreeGroupItemBean> groupItemBeans, List<FreeStudyContentBean> studyContentBeans) {

        // If parsing fails, roomCountX stays 0 and the else branch below formats the raw roomCount
        // text. For example, "12" shows 12, "-3" shows 0, and "abc" is shown as "abc".
        int roomCountX = 0;
        try {
            roomCountX = Integer.valueOf(roomCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (roomCountX < 0) {
            tvSurplusSeat.setText(String.format(getString(R.string.str_surplus_seat_xx), "0"));
        } else {
            tvSurplusSeat.setText(String.format(getString(R.string.str_surplus_seat_xx), roomCount));
        }
        freeAdapter.setNewData(groupItemBeans);

        List<PollItem> list1 = new ArrayList<>();
        List<PollItem> list2 = new ArrayList<>();
        // Entries alternate between the strips by index. With 5 entries, list1 gets indices 0, 2
        // and 4, and list2 gets 1 and 3. After the tip is put in front, the strips hold 4 and 3
        // items.
        for (int i = 0; i < studyContentBeans.size(); i++) {
            FreeStudyContentBean freeStudyContentBean = studyContentBeans.get(i);
            if (i % 2 == 0) {
                list1.add(new PollItem(freeStudyContentBean.getHeadurl(), freeStudyContentBean.getStudycontent()));
            } else {
                list2.add(new PollItem(freeStudyContentBean.getHeadurl(), freeStudyContentBean.getStudycontent()));
            }
        }


        // The size checks run before the tip item is put at index 0, so only real entries count.
        if (list1.size() == 0 && list2.size() == 0) {
            tv_auto_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_auto_no_data.setVisibility(View.GONE);
        }
        // When a list is empty, its strip is hidden and its adapter keeps whatever data it held
        // before.
        if (list1.size() == 0) {
            autoPollFree1.setVisibility(View.GONE);
        } else {
            list1.add(0, new PollItem(PollItem.TYPE_TIP));
            autoPollFree1.setVisibility(View.VISIBLE);
            pollAdapter1.setData(list1);
        }

        if (list2.size() == 0) {
            autoPollFree2.setVisibility(View.GONE);
        } else {
            list2.add(0, new PollItem(PollItem.TYPE_TIP));
            autoPollFree2.setVisibility(View.VISIBLE);
            pollAdapter2.setData(list2);
        }

    }

    @Override
    public FreeGroupDetailPresenter createPresenter() {

        return new FreeGroupDetailPresenter();
    }

    @Override
    public void showLoading() {
        // finishRefresh closes the pull-to-refresh header whenever the loading indicator is shown.
        // The null check covers the refresh view having been cleared.
        super.showLoading();
        if (refresh_free != null) {
            refresh_free.finishRefresh();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Runs the first load for the group id read from the intent in initView.
        presenter.loadDetail(freeId);
    }
}

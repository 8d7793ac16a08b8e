/*
 * Shows a page with five group rows and two auto-scrolling horizontal lists, and fills them from
 * the presenter's group and content data. initView sets up both lists with placeholder entries and
 * zeroed counters. Several events call the presenter's loadFreeStudyGroups: the page becoming
 * visible, a result with request code 1, or a row clicked before its group is known. The view
 * callback showFreeStudyGroups then stores one group per type code, which onViewClicked later
 * reads to open FreeAcActivity with that code, name and id. Both list views keep polling from
 * initAdapters until onDestroyView stops them.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.FreeAcActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.FreeStudyContentBean;
import com.zennoria.myStudyroom.bean.FreeStudyGroupBean;
import com.zennoria.myStudyroom.view.autorecyclerview.AutoPollRecyclerView;

import app.poll.PollAdapter;
import app.poll.PollItem;
import app.base.BaseFragment;
import app.live.SessionManager;
import app.presenter.FreeGroupListPresenter;
import app.view.FreeStudyGroupView;
import app.util.ClickUtils;
import app.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class FreeFragment extends BaseFragment<FreeStudyGroupView, FreeGroupListPresenter>
        implements FreeStudyGroupView {
    @BindView(R.id.auto_poll_free1)
    public AutoPollRecyclerView autoPollFree1;
    @BindView(R.id.auto_poll_free2)
    public AutoPollRecyclerView autoPollFree2;
    @BindView(R.id.view_center_h_free)
    public View viewCenterHFree;
    @BindView(R.id.rl_free_zxx)
    public RelativeLayout rlFreeZxx;
    @BindView(R.id.rl_free_sbz)
    public RelativeLayout rlFreeSbz;
    @BindView(R.id.rl_free_zy)
    public RelativeLayout rlFreeZy;
    @BindView(R.id.rl_free_dx)
    public RelativeLayout rlFreeDx;
    @BindView(R.id.rl_free_zh)
    public RelativeLayout rlFreeZh;
    @BindView(R.id.tv_free_zxx)
    public TextView tvFreeZxx;
    @BindView(R.id.tv_free_zxx_value)
    public TextView tvFreeZxxValue;
    @BindView(R.id.tv_free_sbz)
    public TextView tvFreeSbz;
    @BindView(R.id.tv_free_sbz_value)
    public TextView tvFreeSbzValue;
    @BindView(R.id.tv_free_zy)
    public TextView tvFreeZy;
    @BindView(R.id.tv_free_zy_value)
    public TextView tvFreeZyValue;
    @BindView(R.id.tv_free_dx)
    public TextView tvFreeDx;
    @BindView(R.id.tv_free_dx_value)
    public TextView tvFreeDxValue;
    @BindView(R.id.tv_free_zh)
    public TextView tvFreeZh;
    @BindView(R.id.tv_free_zh_value)
    public TextView tvFreeZhValue;
    @BindView(R.id.tv_auto_no_data)
    public TextView tv_auto_no_data;
    /**
     * Host activity, cast in initView; showLoading and hideLoading forward to it, so the fragment
     * must sit in a BaseActivity or the cast throws ClassCastException.
     */
    public BaseActivity activity;
    // 滚动列表adapters
    public PollAdapter adapterFree1;
    public PollAdapter adapterFree2;
    /**
     * Each group field stays null until showFreeStudyGroups sees a matching type code;
     * onViewClicked treats null as not yet loaded and requests the groups instead of navigating.
     */
    public FreeStudyGroupBean zxxGroup;
    public FreeStudyGroupBean sbzGroup;
    public FreeStudyGroupBean zyGroup;
    public FreeStudyGroupBean dxGroup;
    public FreeStudyGroupBean zhGroup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        super.initView(view, savedInstanceState);
        // Order matters: initAdapters needs the bound list and text views, and fillSampleData
        // writes into the adapters that initAdapters creates.
        initAdapters();
        fillSampleData();
    }


    /**
     * Both lists start hidden (GONE) but already polling, because showFreeStudyGroups makes a list
     * visible only once it has content. Every counter starts as the str_free_total text formatted
     * with 0.
     */
    private void initAdapters() {
        // Starts each adapter with one TYPE_TIP item. The same kind of entry is later put at the
        // head of every non-empty content list.
        List<PollItem> items = new ArrayList<>();
        items.add(new PollItem(PollItem.TYPE_TIP));
        adapterFree1 = new PollAdapter(getContext(), items);
        autoPollFree1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        autoPollFree1.setAdapter(adapterFree1);
        autoPollFree1.setVisibility(View.GONE);
        autoPollFree1.start();

        List<PollItem> items2 = new ArrayList<>();
        items2.add(new PollItem(PollItem.TYPE_TIP));
        adapterFree2 = new PollAdapter(getContext(), items2);
        autoPollFree2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        autoPollFree2.setAdapter(adapterFree2);
        autoPollFree2.setVisibility(View.GONE);
        autoPollFree2.start(20L);

        tvFreeZxxValue.setText(String.format(getString(R.string.str_free_total), 0));
        tvFreeDxValue.setText(String.format(getString(R.string.str_free_total), 0));
        tvFreeZhValue.setText(String.format(getString(R.string.str_free_total), 0));
        tvFreeZyValue.setText(String.format(getString(R.string.str_free_total), 0));
        tvFreeSbzValue.setText(String.format(getString(R.string.str_free_total), 0));
    }

    @Override
    public void hideLoading() {
        // Delegates to the host, so it relies on initView having set activity first.
        activity.hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.log("FreeFragment onActivityResult");
        // Only request code 1 reloads the groups so counters and lists refresh on return; results
        // with other codes are ignored.
        if (requestCode == 1) {
            presenter.loadFreeStudyGroups();
        }
    }

    @Override
    public void onDestroyView() {
        // Polling is stopped before super.onDestroyView; the null checks cover views that were
        // never bound or have already been cleared.
        if (autoPollFree1 != null) {
            autoPollFree1.stop();
        }
        if (autoPollFree2 != null) {
            autoPollFree2.stop();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.rl_free_zxx, R.id.rl_free_sbz, R.id.rl_free_zy, R.id.rl_free_dx, R.id.rl_free_zh})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.isFastClick(view, 1000L) is true, on top of the debouncing
        // listener the binding installs.
        if (ClickUtils.isFastClick(view, 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_free_zxx://中小学生
                // userType is set before the null check, so it changes even when the click only
                // starts a reload and no screen opens.
                SessionManager.userType = "zxxs";
                // With no group stored, the click only starts loadFreeStudyGroups; the user has to
                // click again once showFreeStudyGroups has filled the field.
                if (zxxGroup == null) {//如果分组信息为空，去请求获取一次
                    presenter.loadFreeStudyGroups();
                } else {
                    // Passes the fixed code string plus the stored group's typename and id; the
                    // other four cases follow the same pattern with their own code and group.
                    FreeStudyGroupBean zxxBean = zxxGroup;
                    String zxxName = zxxGroup == null ? "中小学生" : zxxGroup.getTypename();
                    String zxxCode = "zxxs";
                    String zxxId = zxxBean == null ? "" : zxxBean.getId();
                    FreeAcActivity.startFreeAc(this, zxxCode, zxxName, zxxId);
                }
                break;
            case R.id.rl_free_sbz:
                SessionManager.userType = "sbz";
                if (sbzGroup == null) {
                    presenter.loadFreeStudyGroups();
                } else {
                    FreeStudyGroupBean sbzBean = sbzGroup;
                    String sbzName = sbzGroup == null ? "上班族" : sbzGroup.getTypename();
                    String sbzCode = "sbz";
                    String sbzId = sbzBean == null ? "" : sbzBean.getId();
                    FreeAcActivity.startFreeAc(this, sbzCode, sbzName, sbzId);
                }
                break;
            case R.id.rl_free_zy:
                SessionManager.userType = "zyzy";
                if (zyGroup == null) {
                    presenter.loadFreeStudyGroups();
                } else {
                    FreeStudyGroupBean zyBean = zyGroup;
                    String zyName = zyGroup == null ? "自由职业" : zyGroup.getTypename();
                    String zyCode = "zyzy";
                    String zyId = zyBean == null ? "" : zyBean.getId();
                    FreeAcActivity.startFreeAc(this, zyCode, zyName, zyId);
                }
                break;
            case R.id.rl_free_dx:
                SessionManager.userType = "dxs";
                if (dxGroup == null) {
                    presenter.loadFreeStudyGroups();
                } else {
                    FreeStudyGroupBean dxBean = dxGroup;
                    String dxName = dxGroup == null ? "大学生" : dxGroup.getTypename();
                    String dxCode = "dxs";
                    String dxId = dxBean == null ? "" : dxBean.getId();
                    FreeAcActivity.startFreeAc(this, dxCode, dxName, dxId);
                }
                break;
            case R.id.rl_free_zh:
                SessionManager.userType = "zh";
                if (zhGroup == null) {
                    presenter.loadFreeStudyGroups();
                } else {
                    FreeStudyGroupBean zhBean = zhGroup;
                    String zhName = zhGroup == null ? "综合" : zhGroup.getTypename();
                    String zhCode = "zh";
                    String zhId = zhBean == null ? "" : zhBean.getId();
                    FreeAcActivity.startFreeAc(this, zhCode, zhName, zhId);
                }
                break;
        }
    }

    @Override
    public FreeGroupListPresenter createPresenter() {
        return new FreeGroupListPresenter();
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils2.log("FreeFragment isVisibleToUser==" + isVisibleToUser);
        // created comes from BaseFragment; until it is true the hint is only logged, and no
        // presenter call or analytics event happens.
        if (!created) {
            return;
        }
        if (isVisibleToUser) {
            LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + FreeFragment.class.getSimpleName());
            // Page start and end are paired in MobclickAgent under the class's simple name, and
            // every time the page becomes visible the groups are reloaded too.
            MobclickAgent.onPageStart(FreeFragment.class.getSimpleName());
            if (presenter != null) {
                presenter.loadFreeStudyGroups();
            }
        } else {
            LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + FreeFragment.class.getSimpleName());
            MobclickAgent.onPageEnd(FreeFragment.class.getSimpleName());
        }
    }

    /**
     * Overwrites the single TYPE_TIP item from initAdapters with placeholder entries. itemsOdd
     * gets three entries and itemsEven two, and the time and daka PollItem objects are the same
     * instances in both lists. These lists have no TYPE_TIP head, and both views are still GONE at
     * this point.
     */
    public void fillSampleData() {
        List<PollItem> itemsOdd = new ArrayList<>();
        List<PollItem> itemsEven = new ArrayList<>();
        PollItem itemTime = new PollItem();
        itemTime.setContent("直播学习" + "半个小时");
        itemsOdd.add(itemTime);
        itemsEven.add(itemTime);

        PollItem itemPaper = new PollItem();
        itemPaper.setContent("今天考研试卷做完");
        itemsOdd.add(itemPaper);

        PollItem itemDaka = new PollItem();
        itemDaka.setContent("自律学习");
        itemsOdd.add(itemDaka);
        itemsEven.add(itemDaka);

        adapterFree1.setData(itemsOdd);
        adapterFree2.setData(itemsEven);
    }

    @Override
    public void showFreeStudyGroups(List<FreeStudyGroupBean> groupBeans, List<FreeStudyContentBean> contentBeans) {
        // Each group with a known type code is stored and its counter updated; unknown codes are
        // skipped, and if a code appears twice the later entry wins. A negative studynum shows as
        // 0, so -3 becomes 0 while 12 stays 12. Both lists must be non-null because the loops
        // dereference them.
        for (FreeStudyGroupBean item : groupBeans) {
            switch (item.getTypecode()) {
                case "zxxs":
                    zxxGroup = item;
                    tvFreeZxxValue.setText(String.format(getString(R.string.str_free_total), item.getStudynum() < 0 ? 0 : item.getStudynum()));
                    break;
                case "sbz":
                    sbzGroup = item;
                    tvFreeSbzValue.setText(String.format(getString(R.string.str_free_total), item.getStudynum() < 0 ? 0 : item.getStudynum()));
                    break;
                case "zyzy":
                    zyGroup = item;
                    tvFreeZyValue.setText(String.format(getString(R.string.str_free_total), item.getStudynum() < 0 ? 0 : item.getStudynum()));
                    break;
                case "dxs":
                    dxGroup = item;
                    tvFreeDxValue.setText(String.format(getString(R.string.str_free_total), item.getStudynum() < 0 ? 0 : item.getStudynum()));
                    break;
                case "zh":
                    zhGroup = item;
                    tvFreeZhValue.setText(String.format(getString(R.string.str_free_total), item.getStudynum() < 0 ? 0 : item.getStudynum()));
                    break;
            }
        }
        List<PollItem> freeItems1 = new ArrayList<>();
        List<PollItem> freeItems2 = new ArrayList<>();
        //将广播的内容按奇偶放置到两个list
        for (int i = 0; i < contentBeans.size(); i++) {
            FreeStudyContentBean itemFree = contentBeans.get(i);
            // Even indexes go to the first list and odd ones to the second, so five entries split
            // three and two; once the TYPE_TIP heads are added the lists hold four and three
            // items.
            if (i % 2 == 0) {
                freeItems1.add(new PollItem(itemFree.getHeadurl(), itemFree.getStudycontent()));
            } else {
                freeItems2.add(new PollItem(itemFree.getHeadurl(), itemFree.getStudycontent()));
            }
        }

        //判断有没有数据
        if (freeItems1.size() == 0 && freeItems2.size() == 0) {
            // Both lists are empty only when contentBeans is empty, so the no-data label shows
            // exactly then.
            tv_auto_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_auto_no_data.setVisibility(View.GONE);
        }

        // An empty side is only hidden; its adapter keeps whatever data it held before, since
        // setData is not called for it.
        if (freeItems1.size() == 0) {
            autoPollFree1.setVisibility(View.GONE);
        } else {
            // The TIP entry is inserted at index 0 only after content exists, so a list never
            // shows the tip alone.
            freeItems1.add(0, new PollItem(PollItem.TYPE_TIP));
            autoPollFree1.setVisibility(View.VISIBLE);
            adapterFree1.setData(freeItems1);
        }

        if (freeItems2.size() == 0) {
            autoPollFree2.setVisibility(View.GONE);
        } else {
            freeItems2.add(0, new PollItem(PollItem.TYPE_TIP));
            autoPollFree2.setVisibility(View.VISIBLE);
            adapterFree2.setData(freeItems2);
        }
    }
}

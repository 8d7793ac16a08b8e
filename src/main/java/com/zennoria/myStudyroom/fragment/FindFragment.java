/*
 * Two-tab discovery page: a ViewPager holds a SignFragment and a ShortVideoFragment, and two
 * header tabs switch between them. A tab click sets the pager's current page and logs an analytics
 * event. The pager's onPageSelected then restyles the headers, so swipes and clicks share one
 * styling path. When the page becomes visible it passes the visible hint to whichever child is
 * current, and after creation it reports page start and end to MobclickAgent. A blank view at the
 * top is sized to the status bar height.
 */
package com.zennoria.myStudyroom.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.adapter.FragmentTabAdapter;
import app.base.BaseFragment;
import app.live.SessionManager;
import app.presenter.StubPresenter;
import app.util.AnalyticsTracker;
import app.util.LogUtils2;
import app.view.MarkerInterface;

import java.util.ArrayList;
import java.util.HashMap;

public class FindFragment extends BaseFragment<MarkerInterface, StubPresenter> implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_main_find_find)
    public TextView tvMainFindFind;
    @BindView(R.id.view_main_find_find)
    public ImageView viewMainFindFind;
    @BindView(R.id.rl_main_find_find)
    public RelativeLayout rlMainFindFind;
    @BindView(R.id.tv_main_find_short)
    public TextView tvMainFindShort;
    @BindView(R.id.view_main_find_short)
    public ImageView viewMainFindShort;
    @BindView(R.id.rl_main_find_short)
    public RelativeLayout rlMainFindShort;
    @BindView(R.id.viewpager_main_find)
    public ViewPager viewpagerMainFind;
    @BindView(R.id.view_statue_find)
    public View viewStatueFind;

    public FragmentTabAdapter pagerAdapter;
    public SignFragment signFragment;
    public ShortVideoFragment shortVideoFragment;
    /**
     * Null until initView builds it; list order sets the page index, 0 for the SignFragment and 1
     * for the ShortVideoFragment.
     */
    public ArrayList<Fragment> fragments = null;


    /**
     * Only positions 0 and 1 are styled: the selected tab gets 18 sp bold text in color_vest_text
     * and a visible indicator, the other gets 14 sp normal text in color999999 and a hidden one;
     * any other position changes nothing.
     */
    private void updateTabStyle(int position) {
        switch (position) {
            case 0:
                tvMainFindFind.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvMainFindFind.setTextSize(18);
                tvMainFindFind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewMainFindFind.setVisibility(View.VISIBLE);

                tvMainFindShort.setTextColor(getResources().getColor(R.color.color999999));
                tvMainFindShort.setTextSize(14);
                tvMainFindShort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // INVISIBLE instead of GONE keeps the indicator's space, so the header does not
                // shift when tabs change.
                viewMainFindShort.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvMainFindFind.setTextColor(getResources().getColor(R.color.color999999));
                tvMainFindFind.setTextSize(14);
                tvMainFindFind.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainFindFind.setVisibility(View.INVISIBLE);

                tvMainFindShort.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvMainFindShort.setTextSize(18);
                tvMainFindShort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewMainFindShort.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }


    /**
     * 调整沉浸效果的空白View高度
     */
    private void adjustStatusBarHeight() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The host activity must be a BaseActivity, or this cast throws.
        layoutParams.height = ((BaseActivity) getActivity()).getStatusBarHeight();
        viewStatueFind.setLayoutParams(layoutParams);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        adjustStatusBarHeight();
        // Page 0 is styled up front to match setCurrentItem(0) below.
        updateTabStyle(0);
        fragments = new ArrayList<>();

        signFragment = new SignFragment();
        Bundle signBundle = new Bundle();
        // The sign page gets position 0, type "01" and SessionManager.phone as it is at this
        // moment.
        signBundle.putInt("where_is_it", 0);
        signBundle.putString("type", "01");
        signBundle.putString("phone", SessionManager.phone);
        signFragment.setArguments(signBundle);

        shortVideoFragment = new ShortVideoFragment();
        fragments.add(signFragment);
        fragments.add(shortVideoFragment);

        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        viewpagerMainFind.setAdapter(pagerAdapter);
        // Page changes now reach onPageSelected, which keeps the tab styles in step with swipes.
        viewpagerMainFind.setOnPageChangeListener(this);
        // A limit of 3 exceeds the two pages, so both child fragments stay alive once created.
        viewpagerMainFind.setOffscreenPageLimit(3);
        viewpagerMainFind.setCurrentItem(0);

    }

    @Override
    public void initData() {
        super.initData();
    }


    @OnClick({R.id.rl_main_find_find, R.id.rl_main_find_short})
    public void onViewClicked(View view) {
        // The map is always empty; it goes to AnalyticsTracker with the page name and an event
        // key.
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.rl_main_find_find:
                viewpagerMainFind.setCurrentItem(0);
                AnalyticsTracker.onEvent(getContext(), map, FindFragment.class.getSimpleName(), "main_find_find");
                break;
            case R.id.rl_main_find_short:
                viewpagerMainFind.setCurrentItem(1);
                AnalyticsTracker.onEvent(getContext(), map, FindFragment.class.getSimpleName(), "main_find_short");
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils2.log("SecondFragment setUserVisibleHint isVisibleToUser==true");
            // The hint can arrive before initView binds the pager, hence the null check; after
            // that, only the current child is told it is visible.
            if (viewpagerMainFind != null) {
                int currentItem = viewpagerMainFind.getCurrentItem();
                LogUtils2.log("SecondFragment setUserVisibleHint currentItem==" + currentItem);
                switch (currentItem) {
                    case 0:
                        if (signFragment != null) {
                            signFragment.setUserVisibleHint(true);
                        }
                        break;
                    case 1:
                        if (shortVideoFragment != null) {
                            shortVideoFragment.setUserVisibleHint(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Only visibility changes after creation are reported to MobclickAgent as page start or
        // end.
        if (created) {
            if (isVisibleToUser) {//切换到了这个页面
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + FindFragment.class.getSimpleName());
                MobclickAgent.onPageStart(FindFragment.class.getSimpleName());
            } else {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + FindFragment.class.getSimpleName());
                MobclickAgent.onPageEnd(FindFragment.class.getSimpleName());//切换出去了这个页面
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public StubPresenter createPresenter() {
        return new StubPresenter();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Fires for both swipes and tab clicks, since clicks go through setCurrentItem.
     */
    @Override
    public void onPageSelected(int i) {
        updateTabStyle(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

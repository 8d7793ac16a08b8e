/*
 * Hosts a four-page ViewPager of study-room screens under a row of tab headers inside a horizontal
 * scroll strip, and keeps the header styling and scroll position in step with the selected page.
 * initView builds the child fragments in a fixed index order (0 first, 1 free, 2 timer, 3 offline
 * study), and onViewClicked, updateTabStyle and moveIndicator all rely on that order. Page changes
 * arrive in onPageSelected, whether they come from swipes or header clicks. It restyles the
 * headers and scrolls the selected one to the centre of the strip. Other callers reach the first
 * page's fragment through refreshFirstFragment and updateFirstFragment, and open free resource
 * details through startFreeActivity.
 */
package com.zennoria.myStudyroom.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.zennoria.myStudyroom.activity.FreeAcActivity;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.adapter.FragmentTabAdapter;
import app.base.BaseFragment;
import app.presenter.SimplePresenter2;
import app.util.LogUtils2;
import app.util.AnalyticsTracker;
import app.view.MarkerCallbackInterface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主页Fragment
 */

public class HomeFragment extends BaseFragment<MarkerCallbackInterface,SimplePresenter2> implements MarkerCallbackInterface,
        ViewPager.OnPageChangeListener {

    /**
     * Label, indicator and clickable container of the tab at index 0; the other three tabs follow
     * the same label, indicator and container pattern.
     */
    @BindView(R.id.tv_main_home_home)
    public TextView tvMainHomeHome;
    @BindView(R.id.view_main_home_home)
    public View viewMainHomeHome;
    @BindView(R.id.rl_main_home_home)
    public RelativeLayout rlMainHomeHome;
    @BindView(R.id.viewpager_main_home)
    public ViewPager viewpagerMainHome;
    /**
     * Spacer whose height setStatueViewHeight sets to the status bar height.
     */
    @BindView(R.id.view_statue_home)
    public View view_statue;

    @BindView(R.id.tv_main_home_timer)
    public TextView tvMainHomeTimer;
    @BindView(R.id.view_main_home_timer)
    public ImageView viewMainHomeTimer;
    @BindView(R.id.rl_main_home_timer)
    public RelativeLayout rlMainHomeTimer;
    @BindView(R.id.tv_main_home_free)
    public TextView tvMainHomeFree;
    @BindView(R.id.view_main_home_free)
    public ImageView viewMainHomeFree;
    @BindView(R.id.rl_main_home_free)
    public RelativeLayout rlMainHomeFree;
    @BindView(R.id.tv_main_home_offline_studay)
    public TextView tvMainHomeOfflineStuday;
    @BindView(R.id.view_main_home_offline_studay)
    public View viewMainHomeOfflineStuday;
    @BindView(R.id.rl_main_home_offline_studay)
    public RelativeLayout rlMainHomeOfflineStuday;
    /**
     * Scroll strip that holds the tab headers; scrollToTab moves it so the selected header sits in
     * the middle.
     */
    @BindView(R.id.scrollview_free)
    public HorizontalScrollView scrollviewFree;

    /**
     * Pages in pager order; the list index is the page index that every switch in this class uses.
     */
    public ArrayList<Fragment> fragments = null;

    public FragmentTabAdapter pagerAdapter;

    /**
     * Kept as fields so the public helpers below can reach the page instances after initView; they
     * are null before it runs.
     */
    public FirstFragment firstFragment;
    public FreeFragment freeFragment;
    public TimerFragment timerFragment;
    public OfflineStudyFragment offlineStudyFragment;

    /**
     * Index of the tab that is styled when the view is first built.
     */
    public int currentTab = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The host activity must be a BaseActivity, because setStatueViewHeight casts it and would
        // throw otherwise.
        setStatueViewHeight();
        // The first header is styled directly. The pager already starts at page 0, so setting page
        // 0 does not fire onPageSelected.
        updateTabStyle(currentTab);

        fragments = new ArrayList<>();

        firstFragment = new FirstFragment();

        timerFragment = new TimerFragment();

        freeFragment = new FreeFragment();

        offlineStudyFragment = new OfflineStudyFragment();

        // Add order, not creation order, fixes the indices: timer is created before free but sits
        // at 2, and free sits at 1, which matches the header click mapping.
        fragments.add(firstFragment);
        fragments.add(freeFragment);
        fragments.add(timerFragment);
        fragments.add(offlineStudyFragment);

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        viewpagerMainHome.setAdapter(pagerAdapter);
        viewpagerMainHome.setOnPageChangeListener(this);
        // With four pages, a limit of 3 keeps every page alive once created, so switching tabs
        // rebuilds none of them.
        viewpagerMainHome.setOffscreenPageLimit(3);
        viewpagerMainHome.setCurrentItem(0);

    }

    @Override
    public void initData() {
        super.initData();
    }

    //设置状态栏高度
    private void setStatueViewHeight(){
        // Width fills the parent; the WRAP_CONTENT height is replaced straight after by the status
        // bar height in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ((BaseActivity)getActivity()).getStatusBarHeight();
        view_statue.setLayoutParams(layoutParams);

    }

    //设置首页标签的字体
    private void setHomeTypeface(){

        // Loads the font asset on every call and applies it only to the home label.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "Muyao-Softbrush.ttf");
        tvMainHomeHome.setTypeface(typeface);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both swipes and header clicks reach this method, so it is the one place where header
        // styling follows the page.
        LogUtils2.log("homeFragment position==" + position);
        updateTabStyle(position);

    }


    //页面改变更新标题
    private void updateTabStyle(int currentItem) {

        //滚动指示条
        moveIndicator(currentItem);

        // Each case styles the selected tab's label with color_vest_text, 18sp bold and a visible
        // indicator. It styles the other three with color999999, 14sp normal and an invisible
        // indicator. An index outside 0-3 leaves the styles as they are, although moveIndicator
        // has already scrolled to the home tab.
        switch (currentItem){
            case 0:
                tvMainHomeHome.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvMainHomeHome.setTextSize(18);
                tvMainHomeHome.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewMainHomeHome.setVisibility(View.VISIBLE);

                tvMainHomeFree.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeFree.setTextSize(14);
                tvMainHomeFree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeFree.setVisibility(View.INVISIBLE);

                tvMainHomeOfflineStuday.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeOfflineStuday.setTextSize(14);
                tvMainHomeOfflineStuday.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeOfflineStuday.setVisibility(View.INVISIBLE);

                tvMainHomeTimer.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeTimer.setTextSize(14);
                tvMainHomeTimer.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeTimer.setVisibility(View.INVISIBLE);

                break;
            case 1:
                tvMainHomeFree.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvMainHomeFree.setTextSize(18);
                tvMainHomeFree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewMainHomeFree.setVisibility(View.VISIBLE);

                tvMainHomeHome.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeHome.setTextSize(14);
                tvMainHomeHome.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeHome.setVisibility(View.INVISIBLE);

                tvMainHomeOfflineStuday.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeOfflineStuday.setTextSize(14);
                tvMainHomeOfflineStuday.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeOfflineStuday.setVisibility(View.INVISIBLE);

                tvMainHomeTimer.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeTimer.setTextSize(14);
                tvMainHomeTimer.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeTimer.setVisibility(View.INVISIBLE);


                break;
            case 2:
                tvMainHomeTimer.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvMainHomeTimer.setTextSize(18);
                tvMainHomeTimer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewMainHomeTimer.setVisibility(View.VISIBLE);

                tvMainHomeHome.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeHome.setTextSize(14);
                tvMainHomeHome.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeHome.setVisibility(View.INVISIBLE);

                tvMainHomeOfflineStuday.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeOfflineStuday.setTextSize(14);
                tvMainHomeOfflineStuday.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeOfflineStuday.setVisibility(View.INVISIBLE);

                tvMainHomeFree.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeFree.setTextSize(14);
                tvMainHomeFree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeFree.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvMainHomeHome.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeHome.setTextSize(14);
                tvMainHomeHome.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeHome.setVisibility(View.INVISIBLE);

                tvMainHomeFree.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeFree.setTextSize(14);
                tvMainHomeFree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeFree.setVisibility(View.INVISIBLE);

                tvMainHomeOfflineStuday.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvMainHomeOfflineStuday.setTextSize(18);
                tvMainHomeOfflineStuday.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewMainHomeOfflineStuday.setVisibility(View.VISIBLE);

                tvMainHomeTimer.setTextColor(getResources().getColor(R.color.color999999));
                tvMainHomeTimer.setTextSize(14);
                tvMainHomeTimer.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMainHomeTimer.setVisibility(View.INVISIBLE);

                break;
        }


    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.rl_main_home_home, R.id.rl_main_home_timer, R.id.rl_main_home_free,
            R.id.rl_main_home_offline_studay})
    public void onViewClicked(View view) {
        // Each header only changes the pager page and logs an analytics event; the styling then
        // follows through onPageSelected. Timer goes to page 2 and free to page 1, matching the
        // fragment list.
        switch (view.getId()) {
            case R.id.rl_main_home_home:
                viewpagerMainHome.setCurrentItem(0);
                AnalyticsTracker.onEvent(this.getContext(), new HashMap<String, Object>(),
                        HomeFragment.class.getSimpleName(), "main_home_home");

                break;
            case R.id.rl_main_home_timer:
                viewpagerMainHome.setCurrentItem(2);
                AnalyticsTracker.onEvent(this.getContext(), new HashMap<String, Object>(),
                        HomeFragment.class.getSimpleName(), "main_home_timer");

                break;
            case R.id.rl_main_home_free:
                viewpagerMainHome.setCurrentItem(1);
                AnalyticsTracker.onEvent(this.getContext(), new HashMap<String, Object>(),
                        HomeFragment.class.getSimpleName(), "main_home_free");

                break;
            case R.id.rl_main_home_offline_studay:
                viewpagerMainHome.setCurrentItem(3);
                AnalyticsTracker.onEvent(this.getContext(), new HashMap<String, Object>(),
                        HomeFragment.class.getSimpleName(), "_home_offline_studay");

                break;
        }
    }

    //可见时通知首页子fragment，并统计页面访问
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards visibility to the first page only when it is the current page. The pager check
        // covers a hint that arrives while the views are not bound.
        if(isVisibleToUser){
            LogUtils2.log("SecondFragment setUserVisibleHint isVisibleToUser==true");
            if(viewpagerMainHome!=null) {
                int currentItem = viewpagerMainHome.getCurrentItem();
                LogUtils2.log("SecondFragment setUserVisibleHint currentItem==" + currentItem);

                if (currentItem == 0) {
                    firstFragment.setUserVisibleHint(true);
                }
            }
        }

        // Page analytics start whenever the fragment is shown. They end only once created is set,
        // so a hide that arrives before creation is not reported.
        if (isVisibleToUser) {
            LogUtils2.log("BaseFragment setUserVisibleHint "
                    + isVisibleToUser + " " + HomeFragment.class.getSimpleName());
            MobclickAgent.onPageStart(HomeFragment.class.getSimpleName());
        } else if (created) {
            LogUtils2.log("BaseFragment setUserVisibleHint "
                    + isVisibleToUser + " " + HomeFragment.class.getSimpleName());
            MobclickAgent.onPageEnd(HomeFragment.class.getSimpleName());
        }
    }

    //刷新第一个fragment
    public void refreshFirstFragment(){
        // Null until initView has run; before that the refresh is skipped without notice.
        if(firstFragment!=null){
            firstFragment.refreshRooms();
        }

    }

    @Override
    public SimplePresenter2 createPresenter() {
        return new SimplePresenter2();
    }

    //将其他fragment中的选中值传到免费资源详情中
    public void startFreeActivity(String title, String larges, String middles, String smalls){
        // FreeAcActivity.startFreeAcFromRoom takes them in the order smalls, larges, middles. This differs
        // from the order of this method's parameters.
        FreeAcActivity.startFreeAcFromRoom(this,title,smalls,larges,middles,1);
    }


    //进行滚动指示条
    public void moveIndicator(int clickItem) {

        // Defaults to the home container, so an index outside 0-3 scrolls to the first tab.
        RelativeLayout vi = rlMainHomeHome;
        switch (clickItem) {
            case 0:
                vi= rlMainHomeHome;
                break;
            case 1:
                vi= rlMainHomeFree;
                break;
            case 2:
                vi= rlMainHomeTimer;
                break;
            case 3:
                vi= rlMainHomeOfflineStuday;
                break;
        }

        scrollToTab(vi);

    }

    /**
     * 滚动 选中的 标签到中间位置
     * @param scrollToView
     */
    public void scrollToTab(View scrollToView) {
        int distance;
        // Centres the view in the strip: distance is how far the tab's left edge must sit from the
        // strip's visible left edge. Example: a 360px strip and an 80px tab at left 400 give
        // distance 180-40=140 and scrollX 260, which puts the tab centre (440) at 260+180. Integer
        // halves drop odd pixels, and HorizontalScrollView clamps targets that fall outside its
        // scroll range. Before the first layout pass, widths and left edges are 0, so the call
        // from initView scrolls to 0.
        int itemWidth = scrollToView.getWidth();
        distance = scrollviewFree.getWidth() / 2 - itemWidth / 2;
        int scrollX = scrollToView.getLeft() - distance ;
        scrollviewFree.smoothScrollTo(scrollX,0);
    }

    //更新第一个fragment
    public void updateFirstFragment(String str){
        // Passes the search text to the first page; the text is ignored before initView creates
        // that page.
        if(firstFragment!=null){
            firstFragment.searchRoom(str);
        }

    }

}

/*
 * Hosts two child pages in a ViewPager, a message list at index 0 and a contacts list at index 1,
 * with one header tab for each. Each page change restyles the tabs through updateTabStyle, which
 * also records currentPage. currentPage decides what the header's add-friend button does: on
 * contacts it opens a share screen, on messages it asks for confirmation and then calls
 * presenter.loadHome. When the fragment becomes visible, the visibility is passed down to
 * whichever child page is showing, and MobclickAgent is told when the page starts and ends. The
 * ArchiveView callbacks connect the presenter to the host activity's loading indicator and to the
 * message page's refresh.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.adapter.FragmentTabAdapter;
import app.base.BaseFragment;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.live.SessionManager;
import app.presenter.ArchivesHomePresenter;
import app.util.AnalyticsTracker;
import app.util.LogUtils2;
import app.view.ArchiveView;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondFragment extends BaseFragment<ArchiveView, ArchivesHomePresenter> implements  ViewPager.OnPageChangeListener,ArchiveView {

    public FragmentTabAdapter pagerAdapter;
    public MainMessageFragment messageFragment;
    public ContactsFragment contactsFragment;

    /**
     * The order of this list fixes the page indices: 0 is messages and 1 is contacts. The switches
     * in setUserVisibleHint and updateTabStyle depend on this order.
     */
    public ArrayList<Fragment> fragments = null;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.view_message)
    public View viewMessage;
    @BindView(R.id.rl_message)
    public RelativeLayout rlMessage;
    @BindView(R.id.view_center)
    public View viewCenter;
    @BindView(R.id.tv_partner)
    public TextView tvPartner;
    @BindView(R.id.view_partner)
    public View viewPartner;
    @BindView(R.id.rl_partner)
    public RelativeLayout rlPartner;
    @BindView(R.id.view_statue_second)
    public View view_statue;
    @BindView(R.id.iv_add_friend)
    public ImageView ivAddFriend;
    @BindView(R.id.tv_one_click_read)
    public TextView tv_one_click_read;
    public BaseActivity baseActivity;

    /**
     * Index of the selected tab. The initial value 1 is overwritten with 0 by initView before any
     * click can be handled.
     */
    public int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // This assumes the host activity is a BaseActivity; any other host fails here with a
        // ClassCastException.
        baseActivity = (BaseActivity) getActivity();
        updateStatusBarHeight();
        // The tabs are styled explicitly here because a new pager already sits on page 0, so the
        // setCurrentItem(0) call below reports no selection and onPageSelected never runs for it.
        updateTabStyle(0);
        fragments = new ArrayList<>();
        messageFragment = new MainMessageFragment();
        contactsFragment = new ContactsFragment();
        fragments.add(messageFragment);
        fragments.add(contactsFragment);
        // The child fragment manager nests both pages inside this fragment, so their lifecycle
        // follows this fragment's lifecycle.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(),fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnPageChangeListener(this);
        viewpager.setCurrentItem(0);



    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a "visible" signal is passed to the current child page. Becoming hidden is not
        // forwarded to either child.
        if (isVisibleToUser){
            LogUtils2.log("SecondFragment setUserVisibleHint isVisibleToUser==true");
            // The system can call this before initView has bound the pager. The null check skips
            // forwarding in that case.
            if (viewpager!=null){
                int currentItem = viewpager.getCurrentItem();
                LogUtils2.log("SecondFragment setUserVisibleHint currentItem=="+currentItem);
                switch (currentItem){
                    case 0:
                        messageFragment.setUserVisibleHint(true);
                        break;
                    case 1:
                        contactsFragment.setUserVisibleHint(true);
                        break;
                }
            }
        }
        // created comes from BaseFragment. Page start and page end are reported only once the
        // fragment's setup has run, and each change in visibility maps to exactly one onPageStart
        // or onPageEnd call.
        if (created){
            if (isVisibleToUser){
                LogUtils2.log("BaseFragment setUserVisibleHint "+isVisibleToUser+" "+SecondFragment.class.getSimpleName());
                MobclickAgent.onPageStart(SecondFragment.class.getSimpleName());
            }else{
                LogUtils2.log("BaseFragment setUserVisibleHint "+isVisibleToUser+" "+SecondFragment.class.getSimpleName());
                MobclickAgent.onPageEnd(SecondFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This runs for tab taps, swipes and setCurrentPage alike, so every way of changing page keeps
     * the tab styling and currentPage in step.
     */
    @Override
    public void onPageSelected(int position) {
        LogUtils2.log("secondFragment position=="+position);
        updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Expects 0 or 1. If the index differs from the current page, the restyle follows through
     * onPageSelected.
     */
    public void setCurrentPage(int pager) {
        viewpager.setCurrentItem(pager);
    }

    /** ArchivesHomePresenter calls hideLoading before its request and showLoading once it is answered. */
    @Override
    public void showLoading() {
        if (baseActivity!=null) baseActivity.dismissLoading();
    }

    @Override
    public void hideLoading() {
        if (baseActivity!=null) baseActivity.showLoading();
    }

    /**
     * The presenter calls this when its home request finishes. The message page then reloads its
     * type list so that the one-click-read result shows up.
     */
    @Override
    public void showRefreshDone() {
        if (messageFragment!=null){
            messageFragment.refreshTypes();
        }
    }

    /**
     * The selected tab gets 18sp bold text in color_vest_text and a visible underline. The other
     * tab gets 14sp normal text in color999999 and an invisible underline, which still keeps its
     * space. The add-friend icon shows only on contacts and the one-click-read label only on
     * messages. A position other than 0 or 1 only updates currentPage.
     */
    private void updateTabStyle(int position) {
        this.currentPage = position;
        switch (position){
            case 0:
                tvMessage.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvMessage.setTextSize(18);
                tvMessage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewMessage.setVisibility(View.VISIBLE);

                tvPartner.setTextColor(getResources().getColor(R.color.color999999));
                tvPartner.setTextSize(14);
                tvPartner.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewPartner.setVisibility(View.INVISIBLE);
                ivAddFriend.setVisibility(View.GONE);
                tv_one_click_read.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvMessage.setTextColor(getResources().getColor(R.color.color999999));
                tvMessage.setTextSize(14);
                tvMessage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewMessage.setVisibility(View.INVISIBLE);

                tvPartner.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvPartner.setTextSize(18);
                tvPartner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewPartner.setVisibility(View.VISIBLE);
                ivAddFriend.setVisibility(View.VISIBLE);
                tv_one_click_read.setVisibility(View.GONE);
                break;

        }
    }


    @OnClick({R.id.rl_message, R.id.rl_partner,R.id.ll_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_friend:
                // One button has two roles, chosen by currentPage. On contacts (1) it opens the
                // share screen. On messages (0) it marks everything as read after a confirmation.
                if (currentPage == 1) {
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    // The share link carries the signed-in user's phone number from SessionManager
                    // as a query parameter.
                    intent.putExtra("url",  "http://api.app-host.example/auto/share/xuebanShare.html?phone="+ SessionManager.phone);
                    intent.putExtra("Name",  "自习星  线上直播自习室");
                    intent.putExtra("Content", "学习，可以是一个人的付出，也可以是多个人的努力");
                    startActivity(intent);
                    HashMap<String, Object> map = new HashMap<>();
                    // The event is sent with an empty parameter map; only its label and id
                    // identify it.
                    AnalyticsTracker.onEvent(getContext(), map, "学伴添加好友", "share_add_friend");
                }else{
                    //一键已读
                    ConfirmDialog dialog= new ConfirmDialog(getContext(),
                            MyApplication.getInstance().getString(R.string.one_click_read),
                            MyApplication.getInstance().getString(R.string.str_confirm),
                            MyApplication.getInstance().getString(R.string.str_cancel),
                            MyApplication.getInstance().getString(R.string.dialog_one_click_read),
                            false);
                    // Only confirming triggers the request. The presenter answers through this
                    // fragment's ArchiveView methods, including showRefreshDone.
                    dialog.setSureListener(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            presenter.loadHome();
                            dialog.dismiss();
                        }
                    });
                    // Cancelling just closes the dialog and sends no request.
                    dialog.setCancelListener(new CancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.rl_message:
                // Only the pager is moved here. The tab restyle happens when onPageSelected fires
                // in response.
                viewpager.setCurrentItem(0);
                HashMap<String, Object> map = new HashMap<>();
                AnalyticsTracker.onEvent(getContext(), map, SecondFragment.class.getSimpleName(), "main_message_message");
                break;
            case R.id.rl_partner:
                viewpager.setCurrentItem(1);
                map = new HashMap<>();
                AnalyticsTracker.onEvent(getContext(), map, SecondFragment.class.getSimpleName(), "main_message_partner");
                break;
        }
    }

    /**
     * Gives the spacer view the status bar's height so the tab header starts just below the status
     * bar. The layout params are replaced with LinearLayout ones, so the spacer's parent is
     * expected to be a LinearLayout.
     */
    private void updateStatusBarHeight() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ((BaseActivity) getActivity()).getStatusBarHeight();
        view_statue.setLayoutParams(layoutParams);
    }

    /**
     * BaseFragment calls this to obtain the presenter that the presenter field refers to.
     */
    @Override
    public ArchivesHomePresenter createPresenter() {
        return new ArchivesHomePresenter();
    }
}

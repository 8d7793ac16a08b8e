/*
 * Runs a three-page intro pager with radio-button dots that follow the current page. A go button
 * appears only on the last page; tapping it stores the "isWelcome" flag, opens the main screen and
 * closes this one. An optional auto-scroll runs a Timer on a background thread and posts page
 * switches through a Handler, so the pager is changed on the thread that created the activity.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.base.BaseActivity;

import app.adapter.BannerPagerAdapter;
import app.presenter.HomePresenter;
import app.util.SpUtils;
import app.util.ViewUtils;
import app.view.GiftView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity<GiftView, HomePresenter> {

    public ViewPager viewPager;
    public TextView goButton;
    public BannerPagerAdapter pagerAdapter;
    public RadioGroup indicatorGroup;
    public RadioButton indicatorButton;
    /**
     * Drawable ids, one per intro page; the number of entries sets both the page count and the dot
     * count.
     */
    public List<Integer> pageImages;
    /**
     * Page index shared by the auto-scroll timer task and the handler.
     */
    public int currentPage = 0;
    public static final int MSG_SWITCH_PAGE = 1;

    @Override
    public void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(com.zennoria.myStudyroom.R.id.viewpager);
        goButton = (TextView) findViewById(com.zennoria.myStudyroom.R.id.go);
        pageImages = new ArrayList<>();
        pageImages.add(com.zennoria.myStudyroom.R.drawable.page1);
        pageImages.add(com.zennoria.myStudyroom.R.drawable.page2);
        pageImages.add(com.zennoria.myStudyroom.R.drawable.page3);
        indicatorGroup = (RadioGroup) findViewById(com.zennoria.myStudyroom.R.id.dian);
        if (pageImages != null && pageImages.size() > 0) {
            if (pagerAdapter == null) {
                pagerAdapter = new BannerPagerAdapter(this, pageImages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
            // Clears any old dots so the loop below leaves exactly one dot per page.
            indicatorGroup.removeAllViews();
            for (int i = 0; i < pageImages.size(); i++) {
                // Inflated with no parent; the group adds it afterwards.
                indicatorButton = (RadioButton) LayoutInflater.from(this).inflate(com.zennoria.myStudyroom.R.layout.item_radio_welcome,
                        null);
                if (i == 0) {
                    indicatorButton.setChecked(true);
                }
                // The dot id equals its page index. The disabled state keeps taps from changing
                // the checked dot, so the dots only mirror the pager.
                indicatorButton.setId(i);
                indicatorButton.setEnabled(false);
                ViewUtils.adaptView(indicatorButton);
                indicatorGroup.addView(indicatorButton);
            }
        }
        initListeners();
    }

    public void enterMain() {
        // Written before leaving, so the flag is stored even though this activity is finished
        // right after.
        SpUtils.putIsEmptyBoolean(this, "isWelcome", true);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the intro from the back stack.
        finish();
    }

    public void initListeners() {
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) indicatorGroup.getChildAt(position)).setChecked(true);
                // Index 2 is the last of the three pages, so the go button shows only there and
                // hides again on a swipe back.
                if (position == 2) {
                    goButton.setVisibility(View.VISIBLE);
                } else {
                    goButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(com.zennoria.myStudyroom.R.layout.activity_welcome);
        super.onCreate(savedInstanceState);
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates it, here the activity's
     * thread, so view changes happen there rather than on the Timer thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what ==MSG_SWITCH_PAGE){
                viewPager.setCurrentItem(currentPage);
            }
        }
    };


    /**
     * The first run is 4000 ms after the call, then every 4000 ms. With lastPage 2 the counter
     * goes 0, 1, 2 and then every tick does nothing. With lastPage 1 it goes 0, 1, 0, 1 and keeps
     * cycling.
     */
    public void startAutoScroll(final int lastPage,ViewPager vPager){
        viewPager = vPager;
        Timer timer =new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                if(currentPage !=2){
                    handler.sendEmptyMessage(MSG_SWITCH_PAGE);
                    if(currentPage != lastPage)
                        currentPage++;
                    else currentPage=0;
                }

            }
        },4000,4000);
    }

    @Override
    public HomePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}

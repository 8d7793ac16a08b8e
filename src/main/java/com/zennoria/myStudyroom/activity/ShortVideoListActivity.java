/*
 * Shows a toolbar titled with str_encourage and hosts a ShortVideoFragment that fills the
 * fl_short_video container. A ReservedPresenter is created for the screen.
 */
package com.zennoria.myStudyroom.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.fragment.ShortVideoFragment;

import app.callback.UriCallback;
import app.presenter.ReservedPresenter;
import app.view.MarkerView;

public class ShortVideoListActivity extends BaseActivity<MarkerView, ReservedPresenter> implements MarkerView, UriCallback {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    public ShortVideoFragment videoFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_short_video_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which time ButterKnife has already set toolbarTitle.
        toolbarTitle.setText(R.string.str_encourage);
    }

    @Override
    public void initView() {
        super.initView();
        //处理 Fragment
        videoFragment = new ShortVideoFragment();
        // replace swaps out whatever the container holds. commit only schedules the change, so the
        // fragment attaches after initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_short_video, videoFragment).commit();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onUriPicked(Uri uri) {

    }

    @Override
    public ReservedPresenter createPresenter() {
        return new ReservedPresenter();
    }
}

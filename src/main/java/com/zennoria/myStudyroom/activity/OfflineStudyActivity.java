/*
 * Hosts OfflineStudyFragment in a container under a fixed toolbar title; the activity holds no
 * data itself, and its URI callback ignores what it receives.
 */
package com.zennoria.myStudyroom.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.fragment.OfflineStudyFragment;

import app.callback.UriCallback;
import app.presenter.StubFragmentPresenter;
import app.view.MarkerCallback;

/**
 * 线下学习页面
 */
public class OfflineStudyActivity extends BaseActivity<MarkerCallback, StubFragmentPresenter> implements MarkerCallback, UriCallback {

    public OfflineStudyFragment offlineStudyFragment;

    @Override
    public StubFragmentPresenter createPresenter() {
        return new StubFragmentPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offline_study);
        super.onCreate(savedInstanceState);
        // The toolbar title is looked up directly rather than through view binding.
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.mine_offline_study);
    }

    @Override
    public void initView() {
        super.initView();
        offlineStudyFragment = new OfflineStudyFragment();
        // replace swaps out any fragment already in the container, and commit schedules the change
        // instead of running it at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_offline_study_content, offlineStudyFragment)
                .commit();
    }

    @Override
    public void onUriPicked(Uri uri) {

    }
}

/*
 * Shows a learning archive with three tabs. Each tab click recolors the tab labels, shows either
 * rlSelfStudyZb or llSelfStudyMf, and asks ArchivesPresenter to load data of the matching ScoreApi
 * type. Results come back through showArchives, which writes the bean's fields into the text
 * views. initData requests TYPE_01 first, and the toolbar share icon shares the day count read
 * from the launching Intent.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ArchivesBean;

import app.api.ScoreApi;
import app.presenter.ArchivesPresenter;
import app.util.AnalyticsTracker;
import app.util.ShareHelper;
import app.util.TimeUtils;
import app.view.ArchivesView;

import java.util.HashMap;

public class LearnArchivesActivity extends BaseActivity<ArchivesView, ArchivesPresenter> implements ArchivesView {
    @BindView(R.id.toolbar_img)
    public ImageView toolbarImg;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.tv_study_zb)
    public TextView tvStudyZb;
    @BindView(R.id.tv_study_mf)
    public TextView tvStudyMf;
    @BindView(R.id.tv_study_jh)
    public TextView tvStudyJh;
    //直播自习
    @BindView(R.id.ll_self_study_zb)
    public LinearLayout rlSelfStudyZb;
    @BindView(R.id.tv_lean_time)
    public TextView tv_lean_time;
    @BindView(R.id.tv_lean_count_day)
    public TextView tv_lean_count_day;
    @BindView(R.id.tv_lean_count_hour)
    public TextView tvLeanCountHour;
    @BindView(R.id.tv_lean_count_minute)
    public TextView tv_lean_count_minute;
    @BindView(R.id.tv_lean_num)
    public TextView tv_lean_num;
    @BindView(R.id.tv_lean_duration)
    public TextView tv_lean_duration;
    @BindView(R.id.tv_lean_connect)
    public TextView tv_lean_connect;
    @BindView(R.id.tv_lean_watching)
    public TextView tv_lean_watching;
    //免费自习
    @BindView(R.id.ll_self_study_mf)
    public LinearLayout llSelfStudyMf;
    @BindView(R.id.tv_self_study_count)
    public TextView tvSelfStudyCount;
    @BindView(R.id.tv_focus_on_learning)
    public TextView tvFocusOnLearning;
    @BindView(R.id.tv_sleep)
    public TextView tvSleep;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_focus_on_learning1)
    public TextView tvFocusOnLearning1;
    @BindView(R.id.tv_sleep1)
    public TextView tvSleep1;
    @BindView(R.id.tv_straying)
    public TextView tvStraying;
    @BindView(R.id.tv_sleep_out)
    public TextView tvSleepOut;

    /**
     * Day count passed to the share action. It stays 0 unless the Intent carries a "days" int
     * extra.
     */
    public int days = 0;

    /**
     * 从Intent中读取天数
     */
    private void readDaysFromIntent() {

        // getIntExtra returns 0 when the extra is missing, so a launch without it shares 0 days.
        Intent intent = getIntent();
        if (intent != null) {
            days = intent.getIntExtra("days", 0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // days is read only here, so the value shared is whatever the launching Intent supplied.
        readDaysFromIntent();

    }

    @Override
    public void showArchives(ArchivesBean b) {
        // A null bean leaves every view unchanged, so whatever was shown before stays on screen.
        if (b != null) {
            StringBuffer sb = new StringBuffer();
            // With start S and end E this produces "时间: S─E". The separator is a box-drawing dash,
            // not a hyphen.
            sb.append("时间: ").append(b.getStartDate()).append("─").append(b.getEndDate());
            tv_lean_time.setText(sb.toString());
            tv_lean_count_day.setText(String.valueOf(b.getDays()));
            // The hour and minute views are both filled from the single study_duration value,
            // through two different TimeUtils calls.
            tvLeanCountHour.setText(TimeUtils.getTotalHours(b.getStudy_duration()));
            tv_lean_count_minute.setText(TimeUtils.getMinuteOfHour(b.getStudy_duration()));
            tv_lean_num.setText(String.valueOf(b.getStudy_num()));
            tv_lean_duration.setText(b.getZhiboStudyDurations());
            tv_lean_connect.setText(String.valueOf(b.getVideostudy_partner()));
            tv_lean_watching.setText(String.valueOf(b.getWatchstudy_partner()));
            tvSelfStudyCount.setText(b.getZzstudy_num() + "次");
            // Null durations are shown as empty text, while getHeji is passed to setText
            // unchanged.
            tvFocusOnLearning.setText(b.getXxstudy_durations() == null ? "" : b.getXxstudy_durations());
            tvSleep.setText(b.getXiuxi_durations() == null ? "" : b.getXiuxi_durations());
            tvTotal.setText(b.getHeji());
            // tvFocusOnLearning1 repeats the zzstudy_num count already shown in tvSelfStudyCount.
            // Each count gets the 次 suffix by string concatenation.
            tvFocusOnLearning1.setText(b.getZzstudy_num() + "次");
            tvSleep1.setText(b.getZsstudy_num() + "次");
            tvStraying.setText(b.getKxcstudy_num() + "次");
            tvSleepOut.setText(b.getCsstudy_num() + "次");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_archives);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and relies on the fields bound just above.
        toolbar_title.setText(R.string.lean_archives);
        toolbarImg.setVisibility(View.VISIBLE);
        toolbarImg.setImageResource(R.drawable.icon_share);
    }

    @OnClick({R.id.tv_study_zb, R.id.tv_study_mf, R.id.tv_study_jh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_study_zb:
                // The selected tab gets color_vest_text and the others get color333333. All three
                // are set on every click, so only one stays highlighted.
                tvStudyZb.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvStudyMf.setTextColor(getResources().getColor(R.color.color333333));
                tvStudyJh.setTextColor(getResources().getColor(R.color.color333333));
                rlSelfStudyZb.setVisibility(View.VISIBLE);
                llSelfStudyMf.setVisibility(View.GONE);
                presenter.loadArchives(ScoreApi.TYPE_01);
                break;
            case R.id.tv_study_mf:
                tvStudyZb.setTextColor(getResources().getColor(R.color.color333333));
                tvStudyMf.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvStudyJh.setTextColor(getResources().getColor(R.color.color333333));
                rlSelfStudyZb.setVisibility(View.GONE);
                llSelfStudyMf.setVisibility(View.VISIBLE);
                presenter.loadArchives(ScoreApi.TYPE_02);
                break;
            // This tab shows the same llSelfStudyMf panel as tv_study_mf and differs only in the
            // type it requests, TYPE_03.
            case R.id.tv_study_jh:
                tvStudyZb.setTextColor(getResources().getColor(R.color.color333333));
                tvStudyMf.setTextColor(getResources().getColor(R.color.color333333));
                tvStudyJh.setTextColor(getResources().getColor(R.color.color_vest_text));
                rlSelfStudyZb.setVisibility(View.GONE);
                llSelfStudyMf.setVisibility(View.VISIBLE);
                presenter.loadArchives(ScoreApi.TYPE_03);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.toolbar_img)
    public void onViewClicked() {
        ShareHelper.shareCheckInDays(this, days);
        AnalyticsTracker.onEvent(this,new HashMap<>(),"学习档案分享按钮","share_learn_archives");
    }

    @Override
    public void initData() {
        super.initData();
        // The first load requests TYPE_01, the same type the tv_study_zb tab requests along with
        // its rlSelfStudyZb panel.
        presenter.loadArchives(ScoreApi.TYPE_01);
    }

    @Override
    public ArchivesPresenter createPresenter() {
        return new ArchivesPresenter();
    }
}

/*
 * Form for editing a study goal and a study timetable. loadExtras fills both EditTexts from the
 * "study_target" and "studytimesurface" extras. The TextWatchers added in initView copy each edit
 * into studyTarget and studyTimeTable and update the goal's character counter. The toolbar save
 * action checks both strings, passes them to presenter.submitStudyTarget and closes the screen;
 * onRefreshed also closes it.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.presenter.FeedbackPresenter;
import app.util.EmojiInputFilter;
import app.util.LengthInputFilter;
import app.util.ToastUtil;
import app.view.RefreshCallback;

/**
 * 编辑学习目标和时间表
 */
public class StudyTargetActivity extends BaseActivity<RefreshCallback, FeedbackPresenter> implements RefreshCallback {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.et_study_target)
    public EditText etStudyTarget;
    // 输入计数
    @BindView(R.id.tv_input_count)
    public TextView tvInputCount;

    @BindView(R.id.et_study_time_table)
    public EditText etStudyTimeTable;

    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;


    // 学习目标
    public String studyTarget = null;
    // 学习时间表
    public String studyTimeTable = null;
    // 输入计数格式
    public String countFormat = null;

    // 学习目标，最大长度 30
    public int maxTargetLength = 30;


    /**
     * Both fields change only in the text watchers attached in initView.
     */
    @OnClick({R.id.toolbar_right})
    public void onViewClicked() {

        // The checks read the fields the watchers fill, not the EditTexts, so null and empty both
        // count as missing, while a goal made only of spaces passes.
        if (TextUtils.isEmpty(studyTarget)) {
            ToastUtil.showCenterMessage(this, "请输入学习目标");
            return;
        }
        if (TextUtils.isEmpty(studyTimeTable)) {
            ToastUtil.showCenterMessage(this, "请输入学习时间表");
            return;
        }


        // 提交信息
        presenter.submitStudyTarget(studyTarget, studyTimeTable);
        // The screen closes right after the submit call, without waiting for onRefreshed.
        finish(this);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_study_target);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // The count template takes one integer, the goal length, and starts at 0 before any text.
        countFormat = getString(R.string.study_target_input_count);
        tvInputCount.setText(String.format(countFormat, 0));

        toolbarTitle.setText(R.string.study_target);
        toolbarRight.setText(R.string.str_conserve);
        toolbarRight.setVisibility(View.VISIBLE);

        // Text filled in from the extras reaches studyTarget and studyTimeTable only through the
        // watchers, so the watchers must be attached before this call.
        loadExtras();
    }

    private void loadExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Any exception while reading the extras is printed, and the fields keep whatever
                // they held.
                try {
                    String studytarget = extras.getString("study_target");
                    String studytimesurface = extras.getString("studytimesurface");

                    if (!TextUtils.isEmpty(studytimesurface)) {
                        etStudyTimeTable.setText(studytimesurface);
                    }

                    if (!TextUtils.isEmpty(studytarget)) {
                        etStudyTarget.setText(studytarget);
                        // The cursor goes after the filled-in goal so typing continues at the end.
                        etStudyTarget.setSelection(studytarget.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


    }

    @Override
    public void initView() {
        super.initView();

        // Both fields filter emoji, but only the goal is capped, at maxTargetLength (30).
        etStudyTarget.setFilters(new InputFilter[]{new EmojiInputFilter(this), new LengthInputFilter(maxTargetLength, this)});
        etStudyTarget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                studyTarget = s.toString();
                // The counter shows String.length, which counts UTF-16 units; typing "read" shows
                // 4.
                if (studyTarget == null || studyTarget.length() <= 0) {
                    tvInputCount.setText(String.format(countFormat, 0));
                } else {
                    tvInputCount.setText(String.format(countFormat, studyTarget.length()));
                }

            }
        });


        etStudyTimeTable.setFilters(new InputFilter[]{new EmojiInputFilter(this)});
        etStudyTimeTable.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No counter here, and the timetable has no length cap.
                studyTimeTable = s.toString();

            }
        });


    }

    @Override
    public void onRefreshed() {
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish(this);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }
}

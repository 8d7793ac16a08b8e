/*
 * Shows a study target and a study timetable that are passed in as fragment arguments, using a
 * plain BasePresenter. The view is first built with both fields blank, and initData then copies
 * the argument strings into them.
 */
package com.zennoria.myStudyroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennoria.myStudyroom.R;

import app.base.BaseFragment;
import app.base.BasePresenter;

public class StudyTargetFragment extends BaseFragment {

    @BindView(R.id.tv_study_target_title)
    public TextView tvStudyTargetTitle;
    @BindView(R.id.et_study_target)
    public TextView etStudyTarget;
    @BindView(R.id.rl_study_target)
    public RelativeLayout rlStudyTarget;
    @BindView(R.id.tv_study_time_table)
    public TextView tvStudyTimeTable;
    @BindView(R.id.et_study_time_table)
    public EditText etStudyTimeTable;
    @BindView(R.id.rl_study_time_table)
    public RelativeLayout rlStudyTimeTable;


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Cleared here so a view that gets no arguments shows blank fields rather than any layout
        // text.
        etStudyTarget.setText("");
        etStudyTimeTable.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_study_target;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // With no arguments the fields keep the blanks from initView. The keys read are
        // "studytarget" and "studytimesurface".
        if (bundle != null) {
            String studyTarget = bundle.getString("studytarget");
            String studyTimeTable = bundle.getString("studytimesurface");
            setStudyInfo(studyTarget, studyTimeTable);
        }
    }

    private void setStudyInfo(String studyTarget, String studyTimeTable) {
        // A null or empty string becomes "", so a missing key shows as an empty field.
        if (TextUtils.isEmpty(studyTarget)) {
            etStudyTarget.setText("");
        } else {
            etStudyTarget.setText(studyTarget);
        }

        if (TextUtils.isEmpty(studyTimeTable)) {
            etStudyTimeTable.setText("");
        } else {
            etStudyTimeTable.setText(studyTimeTable);
        }

    }

}

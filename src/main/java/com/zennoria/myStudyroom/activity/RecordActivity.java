/*
 * Shows a list of study stages and saves the one the user taps. initData asks the presenter for
 * stages, and the presenter hands them back through showListItems into the list the adapter shows.
 * A tap stores the stage in selectedStage and passes its typecode to the presenter. The save
 * button then calls saveStage with no argument. onClose posts the chosen stage and decides where
 * the user goes next.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.RecordBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.adapter.RecordAdapter;
import app.presenter.StudyStagePresenter;
import app.view.ListView2;
import app.widget.adapter.BaseQuickAdapter;

/**
 * 学习阶段：列出学习阶段（StudyStagePresenter.loadStages），点选一项后保存（saveStage）。
 * 保存成功后把选中的阶段（RecordBean.StudystageListBean）发给 EventBus 的订阅者；
 * intent_type 1（从个人资料打开）时关闭本页，否则进入主页。
 */
public class RecordActivity extends BaseActivity<ListView2, StudyStagePresenter> implements ListView2 {

    public TextView toolbarTitle;
    public RecyclerView recyclerView;
    public Button btnSave;
    public RecordAdapter adapter;
    /**
     * The adapter is built on this same list object, so showListItems refills it in place instead
     * of assigning a new list.
     */
    public List<RecordBean.StudystageListBean> stages = new ArrayList<>();
    public RecordBean.StudystageListBean selectedStage;
    /**
     * Read from the intent in initView. It defaults to 0 when the extra is missing, and 0 leads to
     * MainActivity in onClose.
     */
    public int intentType;

    @Override
    public StudyStagePresenter createPresenter() {
        return new StudyStagePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, so any view lookup made from
        // there finds these views.
        setContentView(R.layout.activity_record);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        intentType = getIntent().getIntExtra("intent_type", 0);
        toolbarTitle = findViewById(R.id.toolbar_title);
        recyclerView = findViewById(R.id.recycler_view);
        btnSave = findViewById(R.id.btn_save);
        toolbarTitle.setText("学习阶段");

        adapter = new RecordAdapter(stages, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                selectedStage = stages.get(position);
                // saveStage takes no argument, so the typecode passed here is the only stage data
                // this screen gives the presenter before saving.
                presenter.setStudyStage(selectedStage.getTypecode());
                // Marks the tapped row. The full refresh then redraws every row, so the previously
                // marked row is cleared as well.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveStage();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadStages();
    }

    @Override
    public void showListItems(List items) {
        // A null list leaves the screen empty rather than failing.
        stages.clear();
        if (items != null) {
            stages.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClose() {
        // Nothing is posted if the user saved without tapping a stage.
        if (selectedStage != null) {
            EventBus.getDefault().post(selectedStage);
        }
        // A value of 1 only closes the screen. Any other value, including the default 0, opens
        // MainActivity first and then closes this screen.
        if (intentType != 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}

/*
 * Shows the twelve clock backgrounds in a grid and returns the one the user picks. The current
 * choice arrives as the "selectPosition" extra and is passed to the adapter. A tap stores that
 * position and its drawable id in preferences and returns both with result code 4.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.widget.adapter.BaseQuickAdapter;
import app.adapter.TimerBgAdapter;
import app.view.StateMarkerView;
import app.presenter.NotesPresenter;
import app.util.SpUtils;

import java.util.Arrays;
import java.util.List;

public class TimerBgActivity extends BaseActivity<StateMarkerView, NotesPresenter> implements StateMarkerView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.recycler_view_timer_bg)
    public RecyclerView recyclerViewTimerBg;

    /**
     * Index into `clockIcons`: starts from the intent (default 0) and is replaced by the tapped
     * position.
     */
    public int selectedPosition = 0;

    /**
     * Saved and returned positions index this list, so reordering it changes what earlier saved
     * positions point to.
     */
    public static final List<Integer> clockIcons = Arrays.asList(R.drawable.icon_clock_01,
            R.drawable.icon_clock_02,
            R.drawable.icon_clock_03,
            R.drawable.icon_clock_04,
            R.drawable.icon_clock_05,
            R.drawable.icon_clock_06,
            R.drawable.icon_clock_07,
            R.drawable.icon_clock_08,
            R.drawable.icon_clock_09,
            R.drawable.icon_clock_10,
            R.drawable.icon_clock_11,
            R.drawable.icon_clock_12);

    public TimerBgAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_timer_bg);
        ButterKnife.bind(this);
        // Views are bound before `super.onCreate` so they are set while the base class's
        // `onCreate` runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setText(R.string.str_title_bg);
        Intent intent = getIntent();
        selectedPosition = intent.getIntExtra("selectPosition", 0);
        adapter = new TimerBgAdapter(selectedPosition);
        // Three columns, so the twelve icons fill four rows.
        recyclerViewTimerBg.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewTimerBg.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes the same `clockIcons` list given in `initData`.
                selectedPosition = position;
                setResultAndFinish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on `adapter` having been created in `initView`.
        adapter.setNewData(clockIcons);
    }

    @Override
    public NotesPresenter createPresenter() {
        return new NotesPresenter();
    }

    /**
     * Example: tapping the third cell gives position 2, so the result carries "selectPosition" 2
     * and "selectBg" `R.drawable.icon_clock_03`, and both values are saved through
     * `SpUtils.putIsEmptyInt` before finishing with code 4.
     */
    private void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("selectPosition", selectedPosition);
        intent.putExtra("selectBg", clockIcons.get(selectedPosition));
        SpUtils.putIsEmptyInt(this, "sp_select_bg", clockIcons.get(selectedPosition));
        SpUtils.putIsEmptyInt(this, "sp_select_bg_position", selectedPosition);
        setResult(4, intent);
        finish();
    }
}

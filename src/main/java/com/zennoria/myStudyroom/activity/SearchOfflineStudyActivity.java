/*
 * Search screen for offline study that shows saved search history and hands the chosen keyword
 * back as the result of the activity that started it. The presenter owns the history: initData
 * calls loadHistory, and the list comes back through showTags, while addHistory, removeHistory and
 * clearHistory change it. A keyword reaches returnSearchResult from three places: a tapped history
 * row, the keyboard's search action through triggerSearch, or the presenter calling showTag. Every
 * path ends the screen with RESULT_OK and the keyword in the "searchStr" extra.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.view.ClearEditText;

import app.widget.DividerDecoration;
import app.widget.adapter.BaseQuickAdapter;
import app.adapter.SearchHistoryAdapter;
import app.view.TagView;
import app.presenter.OfflineSearchPresenter;

import java.util.List;

/**
 * 离线自习 - 搜索栏
 */
public class SearchOfflineStudyActivity extends BaseActivity<TagView, OfflineSearchPresenter> implements TagView {

    @BindView(R.id.et_search)
    public ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Created in initView rather than bound from the layout; its rows are plain strings that
     * arrive through showTags.
     */
    public SearchHistoryAdapter historyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so etSearch, tvCancel and
        // recyclerView are already non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_search_offline_study);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public OfflineSearchPresenter createPresenter() {
        return new OfflineSearchPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        historyAdapter = new SearchHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row's text becomes the keyword, so it goes through the history save
                // again and is returned at once.
                String tag = historyAdapter.getItem(position);
                returnSearchResult(tag);
                hideKeyboard(SearchOfflineStudyActivity.this);
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String tag = historyAdapter.getItem(position);
                // Only a tap on the row's iv_cancel child deletes that entry; clicks on any other
                // child view are ignored.
                if (view.getId() == R.id.iv_cancel) {
                    presenter.removeHistory(tag);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other IME action returns false so
                // the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(SearchOfflineStudyActivity.this);
                    triggerSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard(this);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadHistory();
    }

    // 读取输入框内容并回传
    private void triggerSearch() {
        // Trimmed, so "  math " is returned as "math" and an entry of only spaces becomes empty.
        String keyword = etSearch.getText().toString().trim();
        returnSearchResult(keyword);
    }

    // 清空搜索记录或取消搜索
    @OnClick({R.id.iv_del_all, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_all:
                //删除所有搜索记录
                presenter.clearHistory();
                break;
            case R.id.tv_cancel:
                hideKeyboard(SearchOfflineStudyActivity.this);
                finish();
                break;
        }
    }


    /**
     * 将搜索关键词传递给OfflineStudyActivity
     */
    private void returnSearchResult(String keyword) {

        // 保存搜索历史
        if (!TextUtils.isEmpty(keyword)) {
            // An empty keyword is still returned below but is never added to history.
            presenter.addHistory(keyword);
        }

        // The result is sent even for an empty keyword, so the caller then gets RESULT_OK with an
        // empty searchStr extra.
        Intent intent = new Intent(this, OfflineStudyActivity.class);
        intent.putExtra("searchStr", keyword);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showTags(List<String> tags) {
        // Replaces the adapter's whole list instead of appending to it.
        historyAdapter.setNewData(tags);
    }

    /**
     * 回传选中的搜索关键词
     */
    @Override
    public void showTag(String tag) {
        returnSearchResult(tag);
    }
}

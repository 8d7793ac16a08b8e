/*
 * Shows a screen with a toolbar title and a body of HTML text, both passed as intent string
 * extras. start packs the two strings into an intent and launches the screen. onCreate sets the
 * layout and binds the views before the base class's onCreate runs. initView then reads the extras
 * back and renders the content as styled text.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

import app.presenter.PlainPresenter;
import app.view.EmptyStateMarker;

public class WebTextActivity extends BaseActivity<EmptyStateMarker, PlainPresenter> implements EmptyStateMarker {
    public static final String CONTENT_EXTRA = "web_text_content";
    public static final String TITLE_EXTRA = "web_text_title";

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_web_text)
    public TextView tvWebText;

    /**
     * Either argument may be null. The content is expected to be HTML markup, not plain text,
     * because initView parses it.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, WebTextActivity.class);
        intent.putExtra(CONTENT_EXTRA, content);
        intent.putExtra(TITLE_EXTRA, title);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The views are already bound by onCreate, so they can be filled here.
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            String content = intent.getStringExtra(CONTENT_EXTRA);
            String title = intent.getStringExtra(TITLE_EXTRA);
            // Html.fromHtml turns the markup into styled text, so tags become formatting rather
            // than literal characters.
            tvWebText.setText(Html.fromHtml(content));
            toolbarTitle.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before the base onCreate, so the annotated fields are
        // non-null by the time the base setup runs.
        setContentView(R.layout.activity_web_text);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public PlainPresenter createPresenter() {
        return new PlainPresenter();
    }

}

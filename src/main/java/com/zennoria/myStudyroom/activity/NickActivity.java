/*
 * Lets the user edit a nickname and submit it through ModifyPresenter. The "nick" extra pre-fills
 * the field. A text watcher copies every edit into the nick field and enables the save button only
 * while the text is non-empty. The save click passes that field to submitCode, and onSignal closes
 * the screen with the exit animation.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.view.ClearEditText;

import app.presenter.ModifyPresenter;
import app.util.EmojiInputFilter;
import app.util.LengthInputFilter;
import app.view.SignalView;

/**
 * 昵称修改
 */
public class NickActivity extends BaseActivity<SignalView, ModifyPresenter> implements SignalView {

    @BindView(R.id.et_nick)
    public ClearEditText etNick;
    @BindView(R.id.btn_save)
    public Button btnSave;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    /**
     * Latest text as seen by the watcher; it stays null until the first text change and is what
     * the save click submits.
     */
    public String nick = null;

    @Override
    public ModifyPresenter createPresenter() {
        return new ModifyPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate and initNick, because the bound views are
        // dereferenced afterwards.
        setContentView(R.layout.activity_nick);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.mine_nickname);
        initNick();
    }

    private void initNick() {
        Intent intent = getIntent();
        if (intent != null) {
            // This local shadows the field, so pre-filling does not assign the field here; only
            // the watcher does.
            String nick = intent.getStringExtra("nick");
            if (!TextUtils.isEmpty(nick)){
                etNick.setText(nick);
                // Puts the cursor after the last character, e.g. index 4 for a four-character
                // name.
                etNick.setSelection(nick.length());
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nick = s.toString();
                // s.toString() never yields null, so only an empty string disables saving.
                if (nick != null && nick.length() > 0) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }
            }
        });

        // The length filter is built with a limit of 16; setting this array replaces any filters
        // the view had before.
        etNick.setFilters(new InputFilter[] { new EmojiInputFilter(this), new LengthInputFilter(16, this) });

    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        presenter.submitCode(nick);
    }

    @Override
    public void onSignal() {
        finish();
        exitAnimation(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitAnimation(this);
    }


}

/*
 * Shows the history tab by placing a SignFragment in the fl_sign_history container, and it sets
 * the toolbar title to the history string. The fragment gets a bundle with an int placement value,
 * a string type code and the session phone. The layout and the toolbar field are bound in
 * onCreate. The fragment is built in initView.
 */
package com.zennoria.myStudyroom.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.fragment.SignFragment;

import app.callback.UriCallback;
import app.live.SessionManager;
import app.presenter.StubPresenter2;
import app.view.ClockSquareView;

public class LearnSignHistoryActivity extends BaseActivity<ClockSquareView, StubPresenter2> implements UriCallback {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    public SignFragment signFragment;
    @Override
    public void initView() {
        super.initView();
         // The arguments below are fixed before the fragment is handed to the FragmentManager.
         signFragment = new SignFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("where_is_it",2);
        bundle.putString("type","02");
        // The phone is read from the static SessionManager field when initView runs, so the
        // fragment receives that moment's value.
        bundle.putString("phone", SessionManager.phone);
        signFragment.setArguments(bundle);
        // replace removes any fragment already in the container, and commit only schedules the
        // transaction, so the fragment attaches later.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_sign_history,signFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so anything the base
        // class runs from it can already use toolbarTitle.
        setContentView(R.layout.activity_learn_sign_history);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.history);
    }

    @Override
    public StubPresenter2 createPresenter() {
        return new StubPresenter2();
    }

    @Override
    public void onUriPicked(Uri uri) {

    }
}

/*
 * Shows whether WeChat and QQ are linked to the account and lets the user link or unlink each one.
 * `initData` and `onUnbind` show loading and ask the presenter for the states, which come back
 * through `showBindingStates`. That method caches each platform's openId and state and repaints
 * its row. A row tap first sets the shared `openType` and `openId`. A bound platform (state 1)
 * then opens `UnboundActivity` for result. Any other state starts UMeng authorization, and
 * `authListener` sends the returned data with the same `openType` to the presenter.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.BindingStateBean;
import com.zennoria.myStudyroom.bean.BindingStateListBean;

import androidx.annotation.Nullable;

import app.view.BindingView;
import app.presenter.ThirdPartyBindPresenter;

import java.util.List;
import java.util.Map;

public class ThridBindActivity extends BaseActivity<BindingView, ThirdPartyBindPresenter> implements BindingView {


    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_wx_bind_status)
    public TextView tvWxBindStatus;
    @BindView(R.id.tv_wx_bind_action)
    public TextView tvWxBindAction;
    @BindView(R.id.rl_wx_bind)
    public RelativeLayout rlWxBind;
    @BindView(R.id.tv_qq_bind_status)
    public TextView tvQqBindStatus;
    @BindView(R.id.tv_qq_bind_action)
    public TextView tvQqBindAction;
    @BindView(R.id.rl_qq_bind)
    public RelativeLayout rlQqBind;
    // "10" is WeChat, "20" is QQ
    public String openType = null;
    /**
     * Copied from `wxOpenId` or `qqOpenId` at tap time and sent to `UnboundActivity`; a later
     * `showBindingStates` does not refresh it.
     */
    public String openId = null;
    /**
     * Stays -1 until a type-10 entry arrives; only the value 1 counts as bound, so -1 or any other
     * value makes a tap start authorization.
     */
    public int wxBindingState = -1;
    public int qqBindingState = -1;
    /**
     * Stays null if the server list has no type-10 entry, in which case a null openId would be
     * sent when unbinding.
     */
    public String wxOpenId = null;
    public String qqOpenId = null;

    /**
     * Receives the outcome of `getPlatformInfo`. Error and cancel hide the loading indicator that
     * `startPlatformAuth` showed and toast a message; `onStart` does nothing.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // `openType` here is the value set by the row tap that began this authorization, so
            // the map is bound to the platform the user chose.
            presenter.bindThirdPartyAccount(data, openType);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();
            Toast.makeText(ThridBindActivity.this, "失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            Toast.makeText(ThridBindActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the UMeng SDK so the platform authorization can finish and reach
        // `authListener`.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // result 2 from UnboundActivity means the account was unbound, so reload the states
        if (requestCode == 1 && resultCode == 2) {
            onUnbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and view bindings are set before `super.onCreate`, so the bound views are
        // non-null while the base class's `onCreate` runs.
        setContentView(R.layout.activity_thrid_bind);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.title_thrid_bind);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // The first load reuses the same refresh path that runs after an unbind.
        onUnbind();
    }

    @Override
    public ThirdPartyBindPresenter createPresenter() {
        return new ThirdPartyBindPresenter();
    }

    @OnClick({R.id.rl_wx_bind, R.id.rl_qq_bind})
    public void onViewClicked(View view) {
        // Each branch sets `openType` and `openId` before branching, because both `authListener`
        // and `startUnbindActivity` read them afterwards.
        switch (view.getId()) {
            case R.id.rl_wx_bind:
                openType = "10";
                openId = wxOpenId;
                if (1 == wxBindingState) {
                    startUnbindActivity();
                } else {
                    startPlatformAuth(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.rl_qq_bind:
                openType = "20";
                openId = qqOpenId;
                if (1 == qqBindingState) {
                    startUnbindActivity();
                } else {
                    startPlatformAuth(SHARE_MEDIA.QQ);
                }
                break;
        }
    }

    @Override
    public void onUnbind() {
        showLoading();
        presenter.loadBindingState();
    }

    public void startPlatformAuth(SHARE_MEDIA channel) {
        showLoading();
        // Starts platform authorization; the result arrives asynchronously in `authListener`.
        UMShareAPI.get(this).getPlatformInfo(this, channel, authListener);
    }

    private void startUnbindActivity() {
        Intent intent = new Intent(this, UnboundActivity.class);
        intent.putExtra("openType", openType);
        intent.putExtra("openId", openId);
        // Request code 1 is the one `onActivityResult` checks for the unbind result.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showBindingStates(BindingStateListBean bindingStateListBean) {
        if (bindingStateListBean != null) {
            List<BindingStateBean> bindingStateBeans = bindingStateListBean.getFindForJdbc();
            if(bindingStateBeans != null && bindingStateBeans.size() > 0) {
                for (BindingStateBean bind : bindingStateBeans) {
                    if (10 == bind.getOpenType()) {
                        wxOpenId = bind.getOpenId();
                        wxBindingState = bind.getBindingState();
                        updateWxBindState(wxBindingState);
                    } else if (20 == bind.getOpenType()) {
                        qqOpenId = bind.getOpenId();
                        qqBindingState = bind.getBindingState();
                        updateQqBindState(qqBindingState);
                    }
                }
            }
        }
    }

    private void updateWxBindState(int bindState) {
        // Only 1 shows the bound text, pink colour and unbind action; 0, -1 or any other value
        // shows the unbound text, green colour and bind action.
        if (1 == bindState) {
            tvWxBindStatus.setText(R.string.str_thrid_bind_yes);
            tvWxBindStatus.setTextColor(getResources().getColor(R.color.colorFA749F));
            tvWxBindAction.setText(R.string.str_thrid_bind_un);
        } else {
            tvWxBindStatus.setText(R.string.str_thrid_bind_no);
            tvWxBindStatus.setTextColor(getResources().getColor(R.color.color1aad19));
            tvWxBindAction.setText(R.string.str_thrid_bind);
        }
    }

    /**
     * Same rules as the WeChat row, applied to the QQ views.
     */
    private void updateQqBindState(int bindState) {
        if (1 == bindState) {
            tvQqBindStatus.setText(R.string.str_thrid_bind_yes);
            tvQqBindStatus.setTextColor(getResources().getColor(R.color.colorFA749F));
            tvQqBindAction.setText(R.string.str_thrid_bind_un);
        } else {
            tvQqBindStatus.setText(R.string.str_thrid_bind_no);
            tvQqBindStatus.setTextColor(getResources().getColor(R.color.color1aad19));
            tvQqBindAction.setText(R.string.str_thrid_bind);
        }
    }
}

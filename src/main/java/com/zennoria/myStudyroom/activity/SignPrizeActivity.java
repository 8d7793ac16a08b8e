/*
 * Runs the daily sign-in screen: a seven-column reward grid, wallet balance, a joined broadcast
 * line, a reminder switch tied to the system notification permission, and two rule tabs. initData
 * asks SignInPresenter for the sign-in record and two rule texts, and the presenter answers
 * through the AboutView callbacks showSigninFront, showAbout, showSuccess, onRemindStateChanged
 * and onShareDone. The callbacks and click handlers share string flags where "0" and "1" pick the
 * state: signState and shareState drive the main button, and remindState with notifyEnabled drives
 * the switch image. Share results also arrive as EventBus ModeHolder events, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.SignLayoutBean;
import com.zennoria.myStudyroom.bean.SigninFrontBean;
import com.zennoria.myStudyroom.bean.SigninItemBean;
import com.zennoria.myStudyroom.bean.SigninTopTip;
import com.zennoria.myStudyroom.bean.SuccessBean;

import app.adapter.SignPrizeAdapter;
import app.model.ModeHolder;
import app.view.AboutView;
import app.presenter.SignInPresenter;
import app.util.ToastUtil;
import app.util.ShareHelper;
import app.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignPrizeActivity extends BaseActivity<AboutView, SignInPresenter> implements AboutView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_sign_prize_sound)
    public ImageView ivSignPrizeSound;
    @BindView(R.id.iv_sign_prize_broadcast)
    public TextView ivSignPrizeBroadcast;
    @BindView(R.id.tv_my_money_str)
    public TextView tvMyMoneyStr;
    @BindView(R.id.tv_my_money)
    public TextView tvMyMoney;
    @BindView(R.id.tv_my_money_un)
    public TextView tvMyMoneyUn;
    @BindView(R.id.tv_go_used)
    public TextView tvGoUsed;
    @BindView(R.id.iv_switch_t)
    public ImageView iv_switch_t;
    @BindView(R.id.tv_everyday_sign)
    public TextView tvEverydaySign;
    @BindView(R.id.tv_everyday_sign_tip)
    public TextView tvEverydaySignTip;
    @BindView(R.id.recycler_view_sign)
    public RecyclerView recyclerViewSign;
    @BindView(R.id.btn_sign_prize)
    public Button btnSignPrize;

    @BindView(R.id.tv_ljgz)
    public TextView tvLjgz;
    @BindView(R.id.tv_sygz)
    public TextView tvSygz;
    @BindView(R.id.tv_gz_content)
    public TextView tvGzContent;

    /**
     * Sign-in count from the server; its value mod 7 picks how many grid cells are drawn as
     * signed.
     */
    public int signinNum;
    /**
     * "0" makes the main button a sign button; any other value moves it to the share or finished
     * state.
     */
    public String signState;
    /**
     * "0" while sharing is still open; onShareDone sets "1", which disables the button.
     */
    public String shareState;

    /**
     * Cached result of the notification permission check; the switch is drawn on only when this is
     * true and remindState is not "0".
     */
    public boolean notifyEnabled = false;
    /**
     * Reminder state as stored on the server, "0" meaning off; replaced on each showSigninFront
     * and flipped in onRemindStateChanged.
     */
    public String remindState = "0";
    /**
     * Set when a switch tap opens the settings screen and consumed by the next onResume.
     */
    public boolean waitingForSettings = false;

    /**
     * Created in initView; buildSignLayout calls setNewData on it, so initView must run before any
     * showSigninFront.
     */
    public SignPrizeAdapter signPrizeAdapter;
    public List<SigninItemBean> signinMoneyList;
    public List<SignLayoutBean> signLayoutList;

    /**
     * Rule texts delivered by showAbout; null until loaded, in which case switchRuleTab only
     * changes tab colours.
     */
    public AboutBean ljgzAbout = null;
    public AboutBean sygzAbout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the view fields are filled by the
        // time the base class's onCreate runs.
        super.setContentView(R.layout.activity_sign_prize);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        toolbarTitle.setText(R.string.str_sign_prize);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    private void setupRecyclerView() {
        // Seven columns hold the seven days of one sign-in cycle in a single row.
        recyclerViewSign.setLayoutManager(new GridLayoutManager(this, 7));
        signPrizeAdapter = new SignPrizeAdapter();
        recyclerViewSign.setAdapter(signPrizeAdapter);
    }

    private void initSwitchListener() {
        // Three paths: turn on when permission exists, ask to close when on and allowed, or send
        // the user to settings when notifications are blocked.
        iv_switch_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on every tap; set again only when the settings screen is opened.
                waitingForSettings = false;
                if (TextUtils.equals("0", remindState)) {
                    if (isNotificationEnabled()) {
                        notifyEnabled = true;
                        switchRemindState();
                    } else {
                        openAppNotificationSettings();
                    }
                } else {
                    if (notifyEnabled) {
                        // Turning off goes through the presenter's dialog rather than
                        // switchRemindState directly.
                        presenter.showCloseReminderDialog();
                    } else {
                        // The reminder is stored on but notifications were off, so the switch was
                        // drawn off. Permission is rechecked and the stored state is redrawn.
                        if (isNotificationEnabled()) {
                            notifyEnabled = true;
                            updateSwitchState();
                        } else {
                            openAppNotificationSettings();
                        }
                    }
                }
            }
        });
    }

    private void openAppNotificationSettings() {
        // Set before the try, so onResume rechecks the permission whichever settings screen ends
        // up opening.
        waitingForSettings = true;
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            // Both the standard Settings extras and the "app_package"/"app_uid" keys are sent, so
            // either key set the settings screen reads finds the app.
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the notification settings screen throws, the app details screen for this
            // package is opened instead.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * Requests the opposite of remindState. The field itself only flips in onRemindStateChanged.
     */
    private void switchRemindState() {
        if (TextUtils.equals("0", remindState)) {
            presenter.signIn("1");
        } else {
            presenter.signIn("0");
        }
    }

    private void updateSwitchImage(boolean on) {
        if (on) {
            iv_switch_t.setImageResource(R.drawable.switch_select_on);
        } else {
            iv_switch_t.setImageResource(R.drawable.switch_select_off);
        }
    }

    private void updateSignButton() {
        // An unsigned day also resets shareState to "0", so the share step is offered again after
        // the next sign-in.
        if (TextUtils.equals(signState, "0")) {
            btnSignPrize.setText(R.string.str_sign);
            btnSignPrize.setEnabled(true);
            shareState = "0";
        } else if (TextUtils.equals(shareState, "0")) {
            btnSignPrize.setText(R.string.str_sign_share);
            btnSignPrize.setEnabled(true);
        } else {
            btnSignPrize.setText(R.string.str_sign_over);
            btnSignPrize.setEnabled(false);
        }
    }

    private void updateSwitchState() {
        // Reminder off, or on while notifications are blocked, both draw the off image.
        if (TextUtils.equals("0", remindState)) {
            updateSwitchImage(false);
        } else {
            if (notifyEnabled) {
                updateSwitchImage(true);
            } else {
                updateSwitchImage(false);
            }
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Extra 2 is passed to MainActivity as "main_intent_type".
        intent.putExtra("main_intent_type", 2);
        startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setupRecyclerView();
        initSwitchListener();
        // With permission granted the image is left for showSigninFront to draw from the server's
        // remindState.
        if (isNotificationEnabled()) {
            notifyEnabled = true;
        } else {
            notifyEnabled = false;
            updateSwitchImage(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only acts after a switch tap opened the settings screen. If notifications are now
        // allowed, a stored "off" is toggled on and a stored "on" is redrawn; otherwise nothing
        // changes and the flag is cleared.
        if (waitingForSettings) {
            waitingForSettings = false;
            if (isNotificationEnabled()) {
                notifyEnabled = true;
                if (TextUtils.equals("0", remindState)) {
                    switchRemindState();
                } else {
                    updateSwitchState();
                }
            }
        }
    }

    @OnClick({R.id.btn_sign_prize, R.id.tv_go_used, R.id.tv_ljgz, R.id.tv_sygz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_prize:
                // When shareState is not "0" the tap does nothing; updateSignButton has already
                // disabled the button in that state.
                if (TextUtils.equals(signState, "0")) {
                    presenter.loadSignInFront();
                } else {
                    if (TextUtils.equals(shareState, "0")) {
                        ShareHelper.shareXuebanWithCallback(SignPrizeActivity.this, 1);
                    }
                }
                break;
            case R.id.tv_go_used:
                openMainActivity();
                break;
            case R.id.tv_ljgz:
            case R.id.tv_sygz:
                switchRuleTab(v);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadSignInRecord();

        presenter.loadLjgzAbout();
        presenter.loadSygzAbout();

    }

    @Override
    public void onShareDone() {
        // Set before updateSignButton so the button becomes the disabled finished state at once,
        // before the record reload returns.
        shareState = "1";
        updateSignButton();
        // 分享成功，刷新数据
        presenter.loadSignInRecord();
    }

    /**
     * Delivered on the main thread because it shows toasts; modes other than 1, 2 and 3 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOK(ModeHolder holder) {
        LogUtils2.log("SignPrizeActivyt onShareOK");
        switch(holder.getMode()){
            case 1:
                ToastUtil.showCenterMessage(this, "分享取消");
                break;
            case 2:
                // 分享成功，刷新数据
                presenter.loadSignInHistory();
                break;
            case 3:
                ToastUtil.showCenterMessage(this, "分享失败");
                break;
        }
    }

    @Override
    public void onRemindStateChanged() {
        // The presenter confirmed the change requested by switchRemindState, so the local copy
        // flips to match and the switch is redrawn.
        if (TextUtils.equals("0", remindState)) {
            remindState = "1";
        } else {
            remindState = "0";
        }
        updateSwitchState();
    }

    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenter();
    }

    private void showBroadcastText(SigninFrontBean bean) {
        List<SigninTopTip> signinTopTipList = bean.getFindForJdbc2();
        if (signinTopTipList != null && signinTopTipList.size() > 0) {

            // Short lists are appended to themselves twice, so 2 tips become 8 and 3 become 12,
            // which lengthens the text; the list is changed in place.
            if (signinTopTipList.size() < 4) {
                signinTopTipList.addAll(signinTopTipList);
                signinTopTipList.addAll(signinTopTipList);
            }

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.setLength(0);
            for (int i = 0; i < signinTopTipList.size(); i++) {
                SigninTopTip tip = signinTopTipList.get(i);
                stringBuffer.append(tip.getDisplaycontent());
                if (i != signinTopTipList.size() - 1) {
                    // Entries are joined with "、" and none follows the last one.
                    stringBuffer.append("、");
                }
            }
            ivSignPrizeBroadcast.setText(stringBuffer.toString());
        }
    }

    @Override
    public void showSigninFront(SigninFrontBean bean) {
        if (bean != null) {
            // 提醒
            remindState = bean.getRemindState();
            updateSwitchState();
            // 钱包余额
            String accountbalance = bean.getAccountbalance();
            tvMyMoney.setText(accountbalance);
            // 广播 顶部信息
            showBroadcastText(bean);
            // 签到次数
            signinNum = bean.getSigninNum();
            // 签到状态
            signState = bean.getSigninState();
            // 七天的领取学板数量
            signinMoneyList = bean.getSigninMoney();
            // 创建 signLayoutList
            buildSignLayout(signinNum, signinMoneyList);
            // 分享状态
            shareState = bean.getSharestate();
            updateSignButton();
        }
    }

    private void switchRuleTab(View v) {
        // The tapped tab takes the highlight colour and the other one is greyed. Content comes
        // from the first entry rendered as HTML; if nothing is loaded the previous text stays.
        if (v == tvLjgz) {
            tvLjgz.setTextColor(getResources().getColor(R.color.colorFD6B47));
            tvSygz.setTextColor(getResources().getColor(R.color.color999999));
            if (ljgzAbout != null) {
                List<AboutBean.FindForJdbcBean> list = ljgzAbout.getFindForJdbc();
                if (list != null && list.size() > 0) {
                    tvGzContent.setText(Html.fromHtml(list.get(0).getContent()));
                }
            }
        } else {
            tvSygz.setTextColor(getResources().getColor(R.color.colorFD6B47));
            tvLjgz.setTextColor(getResources().getColor(R.color.color999999));
            if (sygzAbout != null) {
                List<AboutBean.FindForJdbcBean> list = sygzAbout.getFindForJdbc();
                if (list != null && list.size() > 0) {
                    tvGzContent.setText(Html.fromHtml(list.get(0).getContent()));
                }
            }
        }
    }

    @Override
    public void showSuccess(SuccessBean bean) {
        // signinNum still holds the count from before this sign-in, so signinNum % 7 is the next
        // cell: with 3 earlier sign-ins, cell 3 is marked. getMsg must parse as a number or
        // Double.valueOf throws, and signLayoutList must already exist from showSigninFront.
        signState = "1";
        updateSignButton();
        int index = signinNum % 7;
        signLayoutList.get(index).setSumofmoney(Double.valueOf(bean.getMsg()));
        signLayoutList.get(index).setSign(true);
        signPrizeAdapter.notifyDataSetChanged();
        // 刷新签到记录
        presenter.loadSignInRecord();
    }

    @Override
    public void showAbout(String flag, AboutBean about) {
        // Only the "ljgz" text also selects its tab, making it the default rule view; "sygz" is
        // just stored until its tab is tapped. Other flags are ignored.
        switch (flag) {
            case "sygz":
                sygzAbout = about;
                break;
            case "ljgz":
                ljgzAbout = about;
                switchRuleTab(tvLjgz);
                break;
        }
    }

    /**
     * 签到布局
     */
    private void buildSignLayout(int signinNum, List<SigninItemBean> signinMoneyList) {
        // A fresh list each call; the seven constructor values are the cell types for days 1 to 7.
        signLayoutList = new ArrayList<>();

        signLayoutList.add(new SignLayoutBean(0));
        signLayoutList.add(new SignLayoutBean(0));
        signLayoutList.add(new SignLayoutBean(1));
        signLayoutList.add(new SignLayoutBean(0));
        signLayoutList.add(new SignLayoutBean(1));
        signLayoutList.add(new SignLayoutBean(0));
        signLayoutList.add(new SignLayoutBean(1));

        int i;
        // Signed cells are filled from the end backwards, so the newest amount lands in the latest
        // cell: with signinNum 3, cells 2, 1, 0 get amounts 0, 1, 2 of signinMoneyList.
        int index = signinNum % 7;
        // 7整除
        if (index == 0 && signinNum > 0 && TextUtils.equals(signState, "1")) {
            for (i = 0; i < 7; i++) {
                int pos = 7 - i - 1;
                signLayoutList.get(pos).setSign(true);
                if (signinMoneyList != null && signinMoneyList.size() > i) {
                    signLayoutList.get(pos).setSumofmoney(signinMoneyList.get(i).getSumofmoney());
                } else {
                    signLayoutList.get(pos).setSumofmoney(0.0);
                }
            }
        } else {
            i = 0;
            for (int j = index - 1; j >= 0; j--) {
                signLayoutList.get(j).setSign(true);
                // Missing or short amount lists give 0.0 instead of failing.
                if (signinMoneyList != null && signinMoneyList.size() > i) {
                    signLayoutList.get(j).setSumofmoney(signinMoneyList.get(i).getSumofmoney());
                } else {
                    signLayoutList.get(j).setSumofmoney(0.0);
                }
                i++;
            }
        }
        signPrizeAdapter.setNewData(signLayoutList);
    }

}

/*
 * Shows the user's wallet figures that WalletPresenter delivers through showWallet after
 * loadBalance: a total of two balances, a sentence with each balance, and a star coin value.
 * initData asks for the balance once. onActivityResult asks again when the screen opened with
 * request code 1 returns. Clicks open the recharge, bill list or income screens, or a presenter
 * dialog. The activity is subscribed to EventBus from onCreate to onDestroy, so an enabled
 * FlagLabel event closes it.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.WalletBean;

import app.model.FlagLabel;
import app.presenter.WalletPresenter;
import app.util.NumberUtils;
import app.view.WalletView;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity<WalletView, WalletPresenter> implements WalletView {
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.btn_save)
    public Button btnSave;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;
    @BindView(R.id.ll_money)
    public LinearLayout llMoney;
    @BindView(R.id.tv_wallet_content)
    public TextView tvWalletContent;
    @BindView(R.id.tv_wallet_n_d_details)
    public TextView tvWalletNDDetails;
    @BindView(R.id.rl_money)
    public RelativeLayout rlMoney;
    @BindView(R.id.tv_xingbi_income)
    public TextView tvXingbiIncome;
    @BindView(R.id.tv_xingbi_income_value)
    public TextView tvXingbiIncomeValue;
    @BindView(R.id.rl_xing_bi)
    public RelativeLayout rlXingBi;

    @Override
    public void initData() {
        super.initData();
        // The result comes back through showWallet, not as a return value.
        presenter.loadBalance();
    }

    @Override
    public void showWallet(WalletBean bean) {
        // A null bean leaves the figures already on screen. The headline is the precise sum of
        // both balances, passed through truncateToIntString. The content line shows each balance
        // on its own in the str_my_niudu_content pattern.
        if (bean != null) {
            tvMoney.setText(NumberUtils.truncateToIntString(NumberUtils.addPrecise(bean.getAccountbalance(), bean.getTaskbalance())));
            tvWalletContent.setText(String.format(getString(R.string.str_my_niudu_content),
                    NumberUtils.truncateToIntString(bean.getAccountbalance()), NumberUtils.truncateToIntString(bean.getTaskbalance())));
            tvXingbiIncomeValue.setText(NumberUtils.truncateToIntString(bean.getStarcoin()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the rl_xing_bi click below uses request code 1. resultCode is not checked, so the
        // balance reloads even when that screen is cancelled.
        if (requestCode == 1) {
            presenter.loadBalance();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, and before the toolbar
        // lines below use the bound fields.
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.mine_wallet);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(R.string.wallet_bill);
        toolbarRight.setTextColor(getResources().getColor(R.color.color999999));
        // This pairs with the unregister in onDestroy. EventBus rejects a second register of the
        // same subscriber, and without the unregister it would keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @OnClick({R.id.tv_wallet_n_d_details, R.id.rl_xing_bi, R.id.btn_save, R.id.tv_n_d_note, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra(RechargeActivity.FROM_TYPE_KEY, RechargeActivity.FROM_TYPE_DEFAULT);
                startActivity(intent);
                break;
            case R.id.toolbar_right://账单明细
                Intent intent1 = new Intent(this, BillListActivity.class);
                // The toolbar and the details text open the same bill list. Only the type extra
                // tells them apart: 1 here, 0 below.
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.tv_wallet_n_d_details://账单明细
                Intent intent2 = new Intent(this, BillListActivity.class);
                intent2.putExtra("type", 0);
                startActivity(intent2);
                break;
            case R.id.rl_xing_bi:
                Intent intent3 = new Intent(this, EncourageIncomeActivity.class);
                // This screen is started for a result with code 1, so onActivityResult reloads the
                // balance when it returns.
                startActivityForResult(intent3, 1);
                break;
            case R.id.tv_n_d_note:
                presenter.showWalletDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(FlagLabel flagLabel) {
        if (flagLabel != null && flagLabel.enabled)
            finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

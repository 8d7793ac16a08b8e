/*
 * Income screen with three tabs in a ViewPager: an income fragment, a withdrawal-record list, and
 * an exchange fragment. Tapping one of three text labels calls switchTab, which moves the pager
 * and highlights that label. The income fragment reports balance strings through onTypeSelected,
 * which stores them and fills the header. The withdrawal and exchange buttons start activities for
 * result with request code 1, and any return makes the income fragment reload. The presenter is
 * used here only to show the service dialog from the toolbar's right text; showStarcoinBalance
 * does nothing.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;

import app.adapter.FragmentTabAdapter;
import app.encourage.EncourageInFragment;
import app.encourage.EncourageInListFragment;
import app.encourage.EncourageInSimpleFragment;
import app.encourage.TypeListener;
import app.presenter.StarcoinBalancePresenter;
import app.util.NumberUtils;
import app.view.StarcoinView;

import java.util.ArrayList;

public class EncourageIncomeActivity extends BaseActivity<StarcoinView, StarcoinBalancePresenter>
    implements StarcoinView,
    ViewPager.OnPageChangeListener, TypeListener {

  @BindView(R.id.toolbar_title)
  public TextView toolbarTitle;
  @BindView(R.id.btn_withdrawal)
  public Button btnWithdrawal;
  @BindView(R.id.btn_exchange_n_d)
  public Button btn_exchange_n_d;


  @BindView(R.id.tv_money)
  public TextView tvMoney;
  @BindView(R.id.tv_x_b_income)
  public TextView tvXBIncome;
  @BindView(R.id.tv_x_b_balance)
  public TextView tvXBBalance;
  @BindView(R.id.ll_money)
  public LinearLayout llMoney;
  @BindView(R.id.toolbar_right)
  public TextView toolbarRight;


  @BindView(R.id.tv_s_r_m_x)
  public TextView tvSRMX;
  @BindView(R.id.tv_t_x_j_l)
  public TextView tvTXJL;
  @BindView(R.id.tv_d_h_j_l)
  public TextView tvDHJL;

  @BindView(R.id.viewpager_encourage_in)
  public ViewPager viewpager_encourage_in;

  public FragmentTabAdapter pagerAdapter;

  /**
   * The order of this list fixes the tab indices, 0 income, 1 withdrawal, 2 exchange, which
   * switchTab's cases must match.
   */
  public ArrayList<Fragment> fragments = null;
  public EncourageInFragment incomeFragment;
  public EncourageInListFragment withdrawalFragment;
  public EncourageInSimpleFragment exchangeFragment;

  /**
   * Both stay null until onTypeSelected runs, and are forwarded as extras when the withdrawal
   * screen is opened.
   */
  public String moneyStarcoin;
  public String starcoin;


  private void initViewPager() {
    incomeFragment = new EncourageInFragment();
    // Only the income fragment gets the listener, so only it can update the header and the cached
    // balances.
    incomeFragment.setListener(this);
    incomeFragment.setType(0);
    withdrawalFragment = new EncourageInListFragment();
    withdrawalFragment.setType(1);
    exchangeFragment = new EncourageInSimpleFragment();

    fragments = new ArrayList<>();
    fragments.add(incomeFragment);
    fragments.add(withdrawalFragment);
    fragments.add(exchangeFragment);


    pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
    viewpager_encourage_in.setAdapter(pagerAdapter);

    // The page-change callbacks below are empty, so swiping pages does not recolor the labels;
    // only switchTab does.
    viewpager_encourage_in.setOnPageChangeListener(this);

    // A limit of 3 is above the two neighbours three pages can have, so all three fragments stay
    // alive while paging.
    viewpager_encourage_in.setOffscreenPageLimit(3);
    viewpager_encourage_in.setCurrentItem(0);

  }


  /**
   * Selects the page and highlights one label in color_vest_text, the others in color333333; a
   * position outside 0–2 moves the pager but changes no colors.
   */
  private void switchTab(int position) {

    viewpager_encourage_in.setCurrentItem(position);
    switch (position) {
      case 0:

        tvSRMX.setTextColor(getResources().getColor(R.color.color_vest_text));
        tvTXJL.setTextColor(getResources().getColor(R.color.color333333));
        tvDHJL.setTextColor(getResources().getColor(R.color.color333333));

        break;

      case 1:
        tvSRMX.setTextColor(getResources().getColor(R.color.color333333));
        tvTXJL.setTextColor(getResources().getColor(R.color.color_vest_text));
        tvDHJL.setTextColor(getResources().getColor(R.color.color333333));
        break;
      case 2:
        tvSRMX.setTextColor(getResources().getColor(R.color.color333333));
        tvTXJL.setTextColor(getResources().getColor(R.color.color333333));
        tvDHJL.setTextColor(getResources().getColor(R.color.color_vest_text));
        break;
    }
  }

  @Override
  public void initView() {
    super.initView();

    // The label highlight is set first, while the pager has no adapter yet; initViewPager then
    // attaches the adapter and selects page 0 itself.
    switchTab(0);
    initViewPager();

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Layout and bindings come before super.onCreate so the bound fields exist for any setup
    // reached from it.
    setContentView(R.layout.activity_encourage_income);
    ButterKnife.bind(this);
    super.onCreate(savedInstanceState);

    toolbarTitle.setText(R.string.str_my_xingbi_income);

    toolbarRight.setVisibility(View.VISIBLE);

    toolbarRight.setTextColor(getResources().getColor(R.color.color999999));
    toolbarRight.setText(R.string.str_note);

  }

  @Override
  public void showStarcoinBalance(StarcoinBalanceBean bean) {
  }

  @Override
  public void initData() {
    super.initData();
  }



  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

  }

  @OnClick({
      R.id.btn_withdrawal, R.id.btn_exchange_n_d, R.id.toolbar_right, R.id.tv_s_r_m_x,
      R.id.tv_t_x_j_l, R.id.tv_d_h_j_l
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {


      case R.id.btn_withdrawal:

        Intent intent = new Intent(EncourageIncomeActivity.this, WalletWithdrawalActivity.class);
        intent.putExtra("moneyStarcoin", moneyStarcoin);
        intent.putExtra("starcoin", starcoin);
        // Both launches share request code 1, which onActivityResult uses to reload the income
        // fragment.
        startActivityForResult(intent, 1);

        break;
      case R.id.btn_exchange_n_d:
        startActivityForResult(
            new Intent(EncourageIncomeActivity.this, ExchangeNDActivity.class), 1);
        break;

      case R.id.toolbar_right:
        presenter.showServiceDialog();
        break;

      case R.id.tv_s_r_m_x:

        switchTab(0);

        break;
      case R.id.tv_t_x_j_l:

        switchTab(1);

        break;
      case R.id.tv_d_h_j_l:

        switchTab(2);

        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result for request code 1 reloads, whatever the result code, so a cancelled withdrawal
    // or exchange also refreshes.
    if (requestCode == 1) {
      if (incomeFragment != null) {
        incomeFragment.loadData();
      }
    }
  }

  @Override
  public StarcoinBalancePresenter createPresenter() {
    return new StarcoinBalancePresenter();
  }

  @Override
  public void onTypeSelected(int loadType, String moneyStarcoin, String starcoin) {
    this.moneyStarcoin = moneyStarcoin;
    this.starcoin = starcoin;

    if (loadType == 0) {
      double starcoinDouble = 0;
      try {
        // A null or non-numeric string makes Double.valueOf throw; the exception is printed and
        // the value stays 0, so the header shows formatTwoDecimals(0).
        starcoinDouble = Double.valueOf(starcoin);
      } catch (Exception ep) {
        ep.printStackTrace();
      }

      double moneyStarcoinDouble = 0;
      try {
        moneyStarcoinDouble = Double.valueOf(moneyStarcoin);
      } catch (Exception ep) {
        ep.printStackTrace();
      }

      // tvMoney shows starcoin and the income line shows moneyStarcoin; for example starcoin
      // "12.5" becomes 12.5 before formatTwoDecimals.
      tvMoney.setText(NumberUtils.formatTwoDecimals(starcoinDouble));
      tvXBIncome.setText(String.format(getString(R.string.str_x_b_income),
          NumberUtils.formatTwoDecimals(moneyStarcoinDouble)));
    }
  }
}

/*
 * Lets the user exchange a star-coin balance for a whole-number amount through an
 * ExchangePresenter that this activity creates and drives. initData asks the presenter for the
 * balance and for a promotion banner. The presenter answers through showStarcoinBalance and
 * showHuodong, which store the balance and fill the labels. A text watcher keeps exchangeAmount in
 * step with the input box and enables the exchange button only when the box holds text.
 * onViewClicked reads both fields to fill the box or submit the amount.
 */
package com.zennoria.myStudyroom.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;
import com.zennoria.myStudyroom.view.ClearEditText;

import app.presenter.ExchangePresenter;
import app.util.NumberUtils;
import app.util.ToastUtil;
import app.view.StarcoinHuodongView;

public class ExchangeNDActivity extends BaseActivity<StarcoinHuodongView, ExchangePresenter> implements StarcoinHuodongView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;
    @BindView(R.id.tv_exchange)
    public TextView tvExchange;
    @BindView(R.id.tv_exchange_money)
    public TextView tv_exchange_money;
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.et_exchange_balance)
    public ClearEditText et_exchange_balance;
    @BindView(R.id.tv_all_exchange)
    public TextView tvAllExchange;
    @BindView(R.id.btn_exchange)
    public Button btnExchange;
    @BindView(R.id.tv_exchange_huodong)
    public TextView tvExchangeHuodong;

    /**
     * Starts at 0 and keeps its last good value when the server's string fails to parse, so the
     * hint and the fill-all action use 0 until a balance arrives.
     */
    public double balance = 0;
    public String exchangeAmount;//输入框中的兑换数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the views are in place for
        // anything the base onCreate runs.
        setContentView(R.layout.activity_exchange_n_d);
        ButterKnife.bind(ExchangeNDActivity.this);
        super.onCreate(savedInstanceState);

        toolbarTitle.setText(R.string.str_exchange_n_d);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setTextColor(getResources().getColor(R.color.color999999));
        toolbarRight.setText(R.string.str_exchange_note);
    }

    @Override
    public void initView() {
        super.initView();

        et_exchange_balance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                exchangeAmount = editable.toString();
                if(TextUtils.isEmpty(exchangeAmount)){
                    btnExchange.setEnabled(false);
                }else btnExchange.setEnabled(true);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        presenter.requestBalance();
        presenter.requestExchange();
    }

    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

    @Override
    public void showStarcoinBalance(StarcoinBalanceBean bean) {
        if(bean!=null){
            String starcoin = bean.getStarcoin();
            // A null or non-numeric string makes Double.valueOf throw; the catch leaves balance
            // unchanged, and the labels are still refreshed from it.
            try{
                balance=Double.valueOf(starcoin);
            }catch (Exception e){
                e.printStackTrace();
            }
            tv_exchange_money.setText(NumberUtils.formatTwoDecimals(balance));
            et_exchange_balance.setHint(String.format(getString(R.string.str_exchange_balance),
                    NumberUtils.truncateToIntString(balance)));
        }
    }

    @Override
    public void showHuodong(HuodongBean bean) {
        if(bean!=null){
            int usestate = bean.getUsestate();
            // INVISIBLE hides the banner but keeps its space in the layout; any usestate other
            // than 0 shows the title.
            if(usestate==0){
                tvExchangeHuodong.setVisibility(View.INVISIBLE);
            }else{
                tvExchangeHuodong.setVisibility(View.VISIBLE);
                String title = bean.getTitle();
                tvExchangeHuodong.setText(title);
            }
        }
    }

    @Override
    public void showEmpty() {
        finish();
    }

    @OnClick({R.id.toolbar_right, R.id.tv_all_exchange, R.id.btn_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                presenter.showNoticeDialog();
                break;
            case R.id.tv_all_exchange:
                // The truncated balance goes in through setText, which fires the text watcher and
                // so updates exchangeAmount and the button.
                et_exchange_balance.setText(NumberUtils.truncateToIntString(balance));
                break;
            case R.id.btn_exchange:
                // The text must parse to a positive int. "10" sends "10", while "12.5", "0", "-3"
                // or a box never typed in (null) leave amount at 0 or below and show the integer
                // prompt. The text as typed, not the parsed int, is what gets sent.
                int amount = 0;
                try{
                    amount = Integer.valueOf(exchangeAmount);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(amount>0){
                    presenter.requestExchangeByCode(exchangeAmount);
                } else {
                    ToastUtil.showCenterMessage(ExchangeNDActivity.this,"请输入整数");
                }
                break;
        }
    }
}

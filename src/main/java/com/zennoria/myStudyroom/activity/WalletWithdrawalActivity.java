/*
 * Withdraws the available balance to a WeChat or Alipay account through BindingPresenter. initData
 * requests the balance and the binding list, and showStarcoinBalance and showBindingStateList
 * store the answers in fields. The exchange click then checks those fields in order: a
 * whole-number amount, enough balance, a bound account for the chosen method, then the minimum.
 * Binding runs either through WeChat authorization with UMShareAPI or through BindAlibabaActivity
 * started with request code 1, and the binding list reloads on return. A text watcher keeps
 * exchangeMoneyText and the button state matched to the input, and onNext closes the screen.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;
import com.zennoria.myStudyroom.view.ClearEditText;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.presenter.BindingPresenter;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.view.BindingStateView;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class WalletWithdrawalActivity extends BaseActivity<BindingStateView, BindingPresenter> implements BindingStateView {
    @BindView(R.id.iv_item_wx_icon)
    public ImageView ivItemWxIcon;
    @BindView(R.id.tv_item_wx_name)
    public TextView tvItemWxName;
    @BindView(R.id.tv_item_wx_subname)
    public TextView tvItemWxSubname;
    @BindView(R.id.btn_item_wx_method)
    public Button btnItemWxMethod;
    @BindView(R.id.iv_item_wx_select)
    public ImageView ivItemWxSelect;
    @BindView(R.id.iv_item_pay_icon)
    public ImageView ivItemPayIcon;
    @BindView(R.id.iv_item_pay_select)
    public ImageView ivItemPaySelect;
    @BindView(R.id.tv_item_pay_name)
    public TextView tvItemPayName;
    @BindView(R.id.tv_item_pay_subname)
    public TextView tvItemPaySubname;
    @BindView(R.id.btn_item_pay_method)
    public Button btnItemPayMethod;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;
    @BindView(R.id.tv_wallet_withdrawal_value)
    public TextView tvWalletWithdrawalValue;
    @BindView(R.id.tv_all_withdrawal_amount)
    public TextView tvAllWithdrawalAmount;
    @BindView(R.id.tv_withdrawal_amount_note)
    public TextView tv_withdrawal_amount_note;
    @BindView(R.id.et_exchange_money)
    public ClearEditText etExchangeMoney;
    @BindView(R.id.btn_exchange)
    public Button btnExchange;
    @BindView(R.id.tv_come_in_xing_bi)
    public TextView tvComeInXingBi;
    @BindView(R.id.rl_withdrawal_xing_bi)
    public LinearLayout rlWithdrawalXingBi;
    @BindView(R.id.ll_withdrawal_method)
    public LinearLayout llWithdrawalMethod;
    @BindView(R.id.rl_withdrawal_wallet)
    public LinearLayout rlWithdrawalWallet;

    /**
     * false means Alipay is chosen, which matches the default payType "20". Both select handlers
     * always change this flag and payType together.
     */
    public boolean wxSelected;
    public String exchangeMoneyText = null;
    public int exchangeMoney = 0;
    /**
     * These stay -1 until the binding list arrives. Only 1 counts as bound, so the default fails
     * every bound check.
     */
    public int wxBindState = -1;
    public int alipayBindState = -1;
    public BindingStateBean wxBinding;
    public BindingStateBean alipayBinding;
    /**
     * Parsed from the balance response. It is compared with the entered whole-number amount and
     * with the minimum.
     */
    public double availableBalance = 0;

    /**
     * This default minimum applies until a balance response supplies a positive value.
     */
    public double minWithdrawal = 10d;
    public String payType = "20";

    @Override
    public void initData() {
        super.initData();
        presenter.requestBalance();
        presenter.requestBindingList();
    }

    @Override
    public void initView() {
        super.initView();
        etExchangeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is what both the exchange parse and presenter.bindByCode
                // receive, so surrounding spaces never reach the request. Empty input disables the
                // button.
                exchangeMoneyText = editable.toString().trim();
                if (TextUtils.isEmpty(exchangeMoneyText))
                    btnExchange.setEnabled(false);
                else
                    btnExchange.setEnabled(true);
            }
        });
    }

    @Override
    public void onNext() {
        // Presenter callback that closes the withdrawal screen.
        finish();
    }

    @Override
    public void showBindingStateList(List<BindingStateBean> bindingStateBeans) {
        // A null or empty list keeps the current bind states, which are still -1 on the first
        // load.
        if (bindingStateBeans == null || bindingStateBeans.size() <= 0) {
            return;
        }
        // Each entry is routed by its open type. If a type repeats, the last entry wins, and any
        // other type is ignored.
        for (BindingStateBean bindingStateBean : bindingStateBeans) {
            if (10 == bindingStateBean.getOpenType()) {//微信
                wxBindState = bindingStateBean.getBindingState();
                updateWxBinding(wxBindState, bindingStateBean);
            } else if (20 == bindingStateBean.getOpenType()) {//支付宝
                alipayBindState = bindingStateBean.getBindingState();
                updateAlipayBinding(alipayBindState, bindingStateBean);
            }
        }
    }

    private void updateAlipayBinding(int alipayBindState, BindingStateBean bindingStateBean) {
        // The bean is stored so startAlipayBind can prefill the bind screen with its openId and
        // nickname.
        this.alipayBindState = alipayBindState;
        this.alipayBinding = bindingStateBean;
        // When bound, the subname shows the nickname masked by StringUtils.maskAllButLast. If
        // getString or format throws, the catch keeps the previous subname on screen.
        if (1 == alipayBindState) {
            btnItemPayMethod.setText(R.string.str_bind_edit);
            String dsnickname = bindingStateBean.getDsnickname();
            if (TextUtils.isEmpty(dsnickname)) {
                tvItemPaySubname.setText("");

            } else {
                try {
                    tvItemPaySubname.setText(String.format(getString(R.string.str_bind_al_no_subname1), StringUtils.maskAllButLast(dsnickname)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            btnItemPayMethod.setText(R.string.str_bind_edit);
            tvItemPaySubname.setText(R.string.str_bind_al_no_subname);
        }
    }

    private void updateWxBinding(int wxBindState, BindingStateBean bindingStateBean) {
        this.wxBinding = bindingStateBean;
        this.wxBindState = wxBindState;
        // When bound, the button shows the unbind label, and a click sends the stored binding to
        // presenter.bindAccount with type "10". Otherwise a click starts WeChat authorization.
        if (1 == wxBindState) {
            btnItemWxMethod.setText(R.string.str_thrid_bind_un);
            String dsnickname = bindingStateBean.getDsnickname();
            if (TextUtils.isEmpty(dsnickname)) {
                tvItemWxSubname.setText("");
            } else {
                tvItemWxSubname.setText(String.format(getString(R.string.str_bind_wx_no_subname1), dsnickname));
            }
        } else {
            btnItemWxMethod.setText(R.string.str_bind_bind);
            tvItemWxSubname.setText(R.string.str_bind_wx_no_subname);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from startAlipayBind. The list reloads whatever the resultCode, so
        // a cancelled edit also refreshes.
        if (1 == requestCode) {
            presenter.requestBindingList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views are bound before super.onCreate and before the toolbar lines below use them.
        setContentView(R.layout.activity_wallet_withdrawal);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.str_withdrawal);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setTextColor(getResources().getColor(R.color.color999999));
        toolbarRight.setText(R.string.str_withdrawal_note);
    }

    @Override
    public BindingPresenter createPresenter() {
        return new BindingPresenter();
    }

    @OnClick({R.id.btn_exchange, R.id.tv_all_withdrawal_amount, R.id.toolbar_right, R.id.btn_item_wx_method, R.id.btn_item_pay_method, R.id.rl_item_wx_select, R.id.rl_item_al_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exchange:
                try {
                    // Integer.valueOf accepts only whole numbers. Input such as "12.5" or "abc"
                    // throws NumberFormatException, which shows a toast and stops here.
                    exchangeMoney = Integer.valueOf(exchangeMoneyText);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showCenterMessage(this, "请输入整数金额");
                    return;
                }
                // Example with balance 20.00 and minimum 10: 15 passes and 25 fails here. The
                // minimum is checked last, so an input of 5 with Alipay unbound shows the bind
                // dialog before the minimum toast.
                if (exchangeMoney > availableBalance) {
                    ToastUtil.showCenterMessage(this, "可提现金额不足");
                    return;
                }
                // The bound check follows the selected method, and the dialog's confirm starts
                // that same method's binding flow.
                if (wxSelected) {//微信
                    if (1 != wxBindState) {
                        showBindDialog(wxSelected, "您还未绑定微信钱包哦", "去绑定");
                        return;
                    }
                } else if (1 != alipayBindState) {//支付宝
                    showBindDialog(wxSelected, "您还未填写支付宝信息哦", "去填写");
                    return;
                }
                if (exchangeMoney < minWithdrawal) {
                    ToastUtil.showCenterMessage(this, "未达到可提现金额");
                    return;
                }
                // The trimmed text is sent rather than exchangeMoney, together with the selected
                // payType.
                presenter.bindByCode(exchangeMoneyText, payType);//提现
                break;
            case R.id.toolbar_right:
                presenter.showBindingDialog();
                break;
            case R.id.tv_all_withdrawal_amount://全部提现
                // This requires at least the minimum. setText triggers the watcher,
                // which refreshes exchangeMoneyText and enables the button.
                if (availableBalance >= minWithdrawal) {
                    etExchangeMoney.setText(NumberUtils.truncateToIntString(availableBalance));
                } else {
                    ToastUtil.showCenterMessage(this, "可提现金额不足");
                }
                break;
            case R.id.rl_item_wx_select:
                // Selecting the current method again does nothing. Otherwise payType, the flag and
                // both icons change together.
                if (wxSelected) {
                    return;
                }
                payType = "10";
                wxSelected = true;
                ivItemPaySelect.setImageResource(R.drawable.pay_select_n_icon);
                ivItemWxSelect.setImageResource(R.drawable.pay_select_y_icon);
                break;
            case R.id.rl_item_al_select:
                if (!wxSelected) {
                    return;
                }
                payType = "20";
                wxSelected = false;
                ivItemPaySelect.setImageResource(R.drawable.pay_select_y_icon);
                ivItemWxSelect.setImageResource(R.drawable.pay_select_n_icon);
                break;
            case R.id.btn_item_wx_method://微信
                if (1 == wxBindState) {
                    if (wxBinding != null) {
                        presenter.bindAccount(wxBinding.getOpenId(), wxBinding.getDsnickname(), "10");
                    }
                } else {
                    authWeixin(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.btn_item_pay_method://支付宝
                // Alipay always opens the bind screen, whether or not an account is already bound.
                startAlipayBind();
                break;
        }
    }

    private void startAlipayBind() {
        Intent alipayBindIntent = new Intent(this, BindAlibabaActivity.class);
        // the binding list may not have arrived yet
        if (alipayBinding != null) {
            String nickName = alipayBinding.getDsnickname();
            alipayBindIntent.putExtra("etPhoneString", alipayBinding.getOpenId());
            alipayBindIntent.putExtra("etNameString", nickName);
        }
        startActivityForResult(alipayBindIntent, 1);
    }

    private void showBindDialog(boolean wxSelected, String message, String btnText) {
        // The wxSelected parameter hides the field and is fixed when the dialog is built, so
        // confirm starts the flow for the method chosen at that moment.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "", btnText, "取消", message, false);
        confirmDialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (wxSelected) {//微信
                    authWeixin(SHARE_MEDIA.WEIXIN);
                } else {//支付宝
                    startAlipayBind();
                }
            }
        });
        confirmDialog.show();
    }

    public void authWeixin(SHARE_MEDIA temp) {
        // Loading is hidden in onError and onCancel. onComplete does not hide it before it hands
        // the platform data to presenter.bindWechat.
        showLoading();
        UMShareAPI.get(this).getPlatformInfo(this, temp, authListener);
    }

    /**
     * Receives the result of getPlatformInfo. The whole data map from a successful authorization
     * goes to the presenter with type "10".
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            presenter.bindWechat(data, "10");//微信绑定
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();
            Toast.makeText(WalletWithdrawalActivity.this, "失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            Toast.makeText(WalletWithdrawalActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void showStarcoinBalance(StarcoinBalanceBean starcoinBalanceBean) {
        if (starcoinBalanceBean != null) {
            String coin = starcoinBalanceBean.getStarcoin();
            String balanceValue = starcoinBalanceBean.getKtxbalance();
            // A minimum of zero or less from the response falls back to 10.
            minWithdrawal = starcoinBalanceBean.getMinMoney();
            if (minWithdrawal <= 0) {
                minWithdrawal = 10;
            }
            // Both values are reset to 0 before parsing, so a missing or unparsable string shows 0
            // instead of an older figure. A balance of 0 also makes the all-withdrawal link and
            // every exchange fail the balance check.
            availableBalance = 0;
            double coinBalance = 0;
            try {
                coinBalance = Double.valueOf(coin);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                availableBalance = Double.valueOf(balanceValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The minimum is shown through truncateToIntString, while both balances use
            // formatTwoDecimals.
            tv_withdrawal_amount_note.setText(String.format(getString(R.string.str_withdrawal_amount_note), NumberUtils.truncateToIntString(minWithdrawal)));
            tvWalletWithdrawalValue.setText(NumberUtils.formatTwoDecimals(availableBalance));
            tvComeInXingBi.setText(NumberUtils.formatTwoDecimals(coinBalance));
        }
    }
}

/*
 * Shows the account balance, a three-column grid of recharge options and a pay button whose label
 * follows the selected option. The presenter loads data and calls showRecharge for the balance and
 * showRechargeItems for the options, while grid item clicks go straight to the presenter. Pressing
 * pay opens the presenter's pay dialog for selectedItem. A FlagLabel posted on the EventBus either
 * closes the screen or shows its label. The from_type extra decides whether the balance block is
 * visible.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;

import app.adapter.RechargeAdapter;
import app.callback.UriCallback;
import app.model.FlagLabel;
import app.presenter.RechargePresenter;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.NumberUtils;
import app.util.ToastUtil;
import app.view.RechargeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargeView, RechargePresenter> implements RechargeView, UriCallback {

    /**
     * Values accepted in the from_type extra; only FROM_TYPE_HIDE_BALANCE hides the balance block.
     */
    public static final int FROM_TYPE_DEFAULT = 0;
    public static final int FROM_TYPE_HIDE_BALANCE = 1;
    public static final int FROM_TYPE_SHOW_BALANCE_2 = 2;
    public static final int FROM_TYPE_SHOW_BALANCE_3 = 3;
    public static final int FROM_TYPE_SHOW_BALANCE_4 = 4;
    public static final String FROM_TYPE_KEY = "from_type";

    @BindView(R.id.ll_balance)
    public LinearLayout ll_balance;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.recycler_view_recharge)
    public RecyclerView recyclerViewRecharge;
    @BindView(R.id.tv_recharge_note_value0)
    public TextView tvRechargeNoteValue0;
    @BindView(R.id.tv_recharge_note_value1)
    public TextView tvRechargeNoteValue1;
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;
    @BindView(R.id.tv_wallet_content)
    public TextView tvWalletContent;

    /**
     * Option priced on the button and sent to the pay dialog; null until options arrive, and the
     * pay click does nothing while it is null.
     */
    public RechargeItemBean selectedItem;
    public RechargeAdapter rechargeAdapter;

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.recharge);

        // Paired with unregister in onDestroy, so the instance stops receiving events once
        // destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initBalanceVisibility();
    }

    private void initBalanceVisibility() {
     Intent intent =getIntent();
        if (intent != null)
        {
            int fromType =intent.getIntExtra(FROM_TYPE_KEY, FROM_TYPE_DEFAULT);
            // Values outside 0 to 4 match no case and leave the layout's own visibility in place.
            switch (fromType)
            {
                case FROM_TYPE_DEFAULT:
                    ll_balance.setVisibility(View.VISIBLE);
                    break;
                case FROM_TYPE_HIDE_BALANCE:
                    ll_balance.setVisibility(View.GONE);
                    break;
                case FROM_TYPE_SHOW_BALANCE_2:
                case FROM_TYPE_SHOW_BALANCE_3:
                case FROM_TYPE_SHOW_BALANCE_4:
                    ll_balance.setVisibility(View.VISIBLE);
                    break;
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish and the toast can touch the UI directly. An enabled
     * flag closes the screen; otherwise its label is shown centred.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(FlagLabel flagLabel) {
        if (flagLabel != null) {
            if (flagLabel.enabled) {
                finish();
            } else {
                ToastUtil.showCenterMessage(this, flagLabel.label);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        rechargeAdapter = new RechargeAdapter();
        recyclerViewRecharge.setLayoutManager(new GridLayoutManager(this,3));
        recyclerViewRecharge.setAdapter(rechargeAdapter);
        // The presenter is the item click listener, so selection changes are handled there rather
        // than in this activity.
        rechargeAdapter.setOnItemClickListener(presenter);
        tvRechargeNoteValue0.setText(Html.fromHtml(String.format(getString(R.string.recharge_note_value0), getString(R.string.string_vest_text))));
        tvRechargeNoteValue1.setText(Html.fromHtml(getString(R.string.recharge_note_value1)));
    }

    @OnClick({R.id.tv_recharge_note_value0,R.id.tv_recharge_note_value1, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_note_value0:
            case R.id.tv_recharge_note_value1:
                Intent intent = new Intent(this, AgreementActivity.class);
                // Both note texts open the same agreement page with a fixed clause code and type.
                intent.putExtra("clausecode", "zfxy");
                intent.putExtra("clausetype", 1);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                if (selectedItem == null) {
                    break;
                }
                presenter.showPayDialog(this, selectedItem, presenter.activityDiscounts, presenter.bonusDiscounts, presenter.selectedDiscountTitle, selectedItem.isEnable());
                Map<String, Object> event = new HashMap<>();
                // The analytics event records the list amount, not the discounted price shown on
                // the button.
                event.put("pay_money", selectedItem.getAmountofmoney());
                AnalyticsTracker.onEvent(this, event, RechargeActivity.class.getSimpleName(), "Recharge");
                break;
        }
    }

    @Override
    public void showRecharge(RechargeBean rechargeBean, boolean showBalanceDialog) {

        List<RechargeBean.FindForJdbcBean> findForJdbcBeans = rechargeBean.getFindForJdbc();
        if (findForJdbcBeans != null && findForJdbcBeans.size()>0)
        {
            // Only the first entry is used; an empty or null list leaves every field unchanged.
            RechargeBean.FindForJdbcBean findForJdbcBean = findForJdbcBeans.get(0);
            double accountBalance = findForJdbcBean.getAccountbalance();
            String phone = findForJdbcBean.getPhone();
            // Masking applies only to numbers longer than seven characters; shorter ones leave the
            // previous text.
            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                tvUserPhone.setText(AppUtil.maskPhoneNumber(phone));
            }

            if (showBalanceDialog) {
                presenter.showBalanceDialog(accountBalance);
            }
            // The balance shown is the precise sum of account and task balances, e.g. 12.5 and 3.7
            // give 16.2 before truncateToIntString; the wallet line shows each part separately,
            // and the dialog above gets only the account balance.
            tvBalance.setText(NumberUtils.truncateToIntString(NumberUtils.addPrecise(findForJdbcBean.getAccountbalance(), findForJdbcBean.getTaskbalance())));
            tvWalletContent.setText(String.format(getString(R.string.str_my_niudu_content),NumberUtils.truncateToIntString(findForJdbcBean.getAccountbalance()),NumberUtils.truncateToIntString(findForJdbcBean.getTaskbalance())));
        }
    }

    @Override
    public void showRechargeCount(int count, int position) {
        // count is unused; the grid is redrawn and the option at position becomes the selection.
        rechargeAdapter.notifyDataSetChanged();
        selectedItem = rechargeAdapter.getItem(position);
        updateRechargeButton();
    }

    @Override
    public void showRechargeItems(List<RechargeItemBean> rechargeItemBeans) {
        // Expects a non-empty list, since get(0) throws on an empty one; the first option is
        // preselected before the adapter receives the data.
        selectedItem = rechargeItemBeans.get(0);
        rechargeAdapter.setNewData(rechargeItemBeans);
        updateRechargeButton();
    }

    private void updateRechargeButton() {
        // Enabled items pay amount minus reduction, e.g. 100 and 10 give 90; otherwise both
        // branches of the inner choice yield final_amount, e.g. 100 with final 88 gives 88. The
        // result goes to formatTwoDecimals for the button label.
        double paymentAmount = selectedItem.isEnable() ? NumberUtils.subtractPrecise(selectedItem.getAmountofmoney(), selectedItem.getReduction())
                : selectedItem.getAmountofmoney() == selectedItem.getFinal_amount() ? selectedItem.getAmountofmoney() : selectedItem.getFinal_amount();
        btnRecharge.setText(String.format(getString(R.string.agree_pay),NumberUtils.formatTwoDecimals(paymentAmount)));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.load(false);
    }

    @Override
    public void onUriPicked(Uri uri) {

    }
}

/*
 * Shows one bill's details. initData reads the bill number and an amount from the intent, shows
 * the loading indicator and asks the presenter to load that bill. showBillDetails then fills a
 * highlighted content line, a signed amount line and a list of label/value rows, which the adapter
 * built in initView displays. onError only hides the loading indicator.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.BillDetailsBean;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;
import app.util.NumberUtils;
import app.view.BillDetailsView;
import app.presenter.BillDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单详情
 *
 */
public class BillDetailsActivity extends BaseActivity<BillDetailsView, BillDetailsPresenter> implements BillDetailsView {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_bill_content)
    public TextView tvBillContent;
    @BindView(R.id.tv_bill_niu_dun)
    public TextView tvBillNiuDun;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Taken from the intent, not from the loaded bean, and used as the count in the amount line,
     * while the yuan figure comes from the bean.
     */
    public double billSumOfMoney;
    /**
     * The three slots are sign, count and yuan amount; the strings "-", "10" and "1.00" give
     * "-10个牛盾(1.00元）".
     */
    public String niuDunFormat = "%s%s个牛盾(%s元）";

    /**
     * One row in the details list: a label and its displayed value.
     */
    public class DetailItem {
        public String name;
        public String value;

        public DetailItem(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public BaseQuickAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; showBillDetails supplies the rows through setNewData.
        adapter = new BaseQuickAdapter<DetailItem, BaseViewHolder>(R.layout.item_bill_details_content, null) {
            @Override
            public void convert(BaseViewHolder helper, DetailItem item) {
                helper.setText(R.id.tv_item_name, item.name);
                helper.setText(R.id.tv_item_value, item.value);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showBillDetails(BillDetailsBean data) {
        hideLoading();

        double num = data.getBill_sumofmoney();
        String state;
        // The same bill_state decides the sign here and the type label below: 0 gives "-" and
        // "消费", any other value gives "+" and "充值".
        if (data.getBill_state() == 0) {
            state = "-";
        } else {
            state = "+";
        }
        String billContent = data.getBill_content();
        // If a replacement throws, the stack trace is printed and the text is used as far as it
        // had been replaced.
        try {
            // Braces mark the highlighted part. "购买{时长}" becomes "购买<font color="...">「时长」</font>",
            // with the color taken from string_vest_text.
            billContent = billContent.replace("{", "<font color=\"" + getString(R.string.string_vest_text) + "\">「");
            billContent = billContent.replace("}", "」</font>");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //区分样式
        Spanned spanned = Html.fromHtml(billContent);

        tvBillContent.setText(spanned);
        tvBillNiuDun.setText(String.format(niuDunFormat, state, NumberUtils.truncateToIntString(billSumOfMoney), NumberUtils.formatTwoDecimals(num)));

        List<DetailItem> list = new ArrayList<>();
        list.add(new DetailItem("付款状态 ", "支付成功"));
        // Payment codes 0 to 2 map to a name; any other code leaves the value empty but still adds
        // the row.
        switch (data.getPayment_method()) {
            case 0:
                //虚拟币
                list.add(new DetailItem("支付方式 ", "虚拟币"));
                break;
            case 1:
                //支付宝
                list.add(new DetailItem("支付方式 ", "支付宝"));
                break;
            case 2:
                //微信
                list.add(new DetailItem("支付方式 ", "微信"));
                break;
            default:
                list.add(new DetailItem("支付方式 ", ""));
                break;
        }
        list.add(new DetailItem("支付类型 ", data.getBill_state() == 0 ? "消费" : "充值"));
        list.add(new DetailItem("付款时间 ", data.getCreatetdate()));
        list.add(new DetailItem("交易单号 ", data.getBill_num()));
        // The balance is multiplied by 10 before truncation, so a balance of 2.5 is passed on as
        // 25.0.
        list.add(new DetailItem("账户余额 ", NumberUtils.truncateToIntString(data.getBalance() * 10) + "个牛盾"));
        adapter.setNewData(list);
    }

    @Override
    public void onError() {
        hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate, once the views are bound.
        toolbarTitle.setText(R.string.bill_details);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // With no intent, nothing is requested and the loading indicator is never shown.
        if (intent != null) {
            String billUm = intent.getStringExtra("bill_num");
            // Defaults to 0 when the extra is absent, which shows a count derived from 0 in the
            // amount line.
            billSumOfMoney = intent.getDoubleExtra("bill_sumofmoney", 0);
            showLoading();
            presenter.loadBillDetails(billUm);
        }
    }

    @Override
    public BillDetailsPresenter createPresenter() {
        return new BillDetailsPresenter();
    }
}

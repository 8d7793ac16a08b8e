/*
 * Binds income records. The sender's nickname is shown in brackets and a theme colour, followed by
 * the record text. The star coins show with a leading plus, and the balance view is hidden.
 */
package app.adapter;

import android.text.Html;
import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.IncomeRecordItem;

import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 收益记录
 */
public class IncomeRecordAdapter2 extends BaseQuickAdapter<IncomeRecordItem, BaseViewHolder> {

    public IncomeRecordAdapter2() {
        super(R.layout.item_income_record1, null);
    }

    @Override
    public void convert(BaseViewHolder helper, IncomeRecordItem item) {
        // The font colour comes from a string resource and is inserted into HTML with
        // String.format. Html.fromHtml then turns the whole line into styled text.
        helper.setText(R.id.tv_income_money, Html.fromHtml(new StringBuffer().append(String.format("<font color=\"%s\">「", mContext.getString(R.string.string_vest_text))).append(item.getNickname()).append("」</font>").append(item.getContent()).toString()));
        helper.setText(R.id.tv_income_recharge_date, item.getCreatetdate());
        // The star-coin value is parsed with Double.valueOf, so a non-numeric string throws there.
        // The result goes through NumberUtils.parseRoundedInt.
        helper.setText(R.id.tv_income_recharge, "+" + NumberUtils.parseRoundedInt(Double.valueOf(item.getStarcoin())) + "星币");

        helper.setTextColor(R.id.tv_income_recharge, mContext.getResources().getColor(R.color.color_vest_text));
        // INVISIBLE rather than GONE keeps the balance view's space, so the row layout does not
        // shift.
        helper.getView(R.id.tv_income_balance).setVisibility(View.INVISIBLE);
    }
}

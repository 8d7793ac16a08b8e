/*
 * Binds IncomeRecordItem entries into item_income_record rows showing content, date and a
 * star-coin amount, with the balance view hidden.
 */
package app.adapter;

import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.IncomeRecordItem;

import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class IncomeRecordAdapter extends BaseQuickAdapter<IncomeRecordItem, BaseViewHolder> {

    public IncomeRecordAdapter(){
        super(R.layout.item_income_record, null);
    }

    @Override
    public void convert(BaseViewHolder holder, IncomeRecordItem data) {
        holder.setText(R.id.tv_income_money, data.getContent());
        holder.setText(R.id.tv_income_recharge_date, data.getCreatetdate());
        // The amount always gets a leading '-' and is coloured color_vest_text.
        holder.setText(R.id.tv_income_recharge, "-" + NumberUtils.parseRoundedInt(Double.valueOf(data.getStarcoin())) + "星币");
        holder.setTextColor(R.id.tv_income_recharge, mContext.getResources().getColor(R.color.color_vest_text));
        View tvBalance = holder.getView(R.id.tv_income_balance);
        // INVISIBLE keeps the balance view's space in the layout, unlike GONE.
        tvBalance.setVisibility(View.INVISIBLE);
    }
}

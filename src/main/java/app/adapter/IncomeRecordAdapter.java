package app.adapter;

import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.IncomeRecordItem;

import app.util.NumberUtils;
import i.n.a.a0.n.c;
import i.n.a.a0.n.e;

public class IncomeRecordAdapter extends c<IncomeRecordItem, e> {

    public IncomeRecordAdapter(){
        super(R.layout.item_income_record, null);
    }

    @Override
    public void a(e holder, IncomeRecordItem data) {
        holder.a(R.id.tv_income_money, data.getContent());
        holder.a(R.id.tv_income_recharge_date, data.getCreatetdate());
        // Always shown with a leading minus and the 星币 suffix.
        holder.a(R.id.tv_income_recharge, "-" + NumberUtils.parseRoundedInt(Double.valueOf(data.getStarcoin())) + "星币");
        holder.g(R.id.tv_income_recharge, x.getResources().getColor(R.color.color_vest_text));
        // INVISIBLE rather than GONE, so the balance view still takes its space in the row.
        View tvBalance = holder.c(R.id.tv_income_balance);
        tvBalance.setVisibility(View.INVISIBLE);
    }
}

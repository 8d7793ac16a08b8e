package app.main.core.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.BillBean;

import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 牛盾明细: what each bill did to the niudun balance, and the balance after it.
 */
public class NiuDunDetailsAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {

    public NiuDunDetailsAdapter() {
        super(R.layout.item_bill, null);
    }

    @Override
    public void convert(BaseViewHolder holder, BillBean data) {
        holder.setText(R.id.tv_bill_item_content, BillAdapter.plainContent(data.getBill_content()));
        holder.setText(R.id.tv_bill_item_date, data.getCreatetdate());
        // bill_state 0 is a spend, anything else adds niudun
        String sign = data.getBill_state() == 0 ? "-" : "+";
        holder.setText(R.id.tv_bill_item_money, sign + NumberUtils.truncateToIntString(data.getBill_sumofmoney()) + "个牛盾");
        holder.setTextColor(R.id.tv_bill_item_money, mContext.getResources().getColor(
                data.getBill_state() == 0 ? R.color.color333333 : R.color.color_vest_text));
        holder.setText(R.id.tv_bill_item_balance, "余额" + NumberUtils.truncateToIntString(data.getBalance()) + "个牛盾");
    }
}

package app.main.core.adapter;

import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.BillBean;

import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 账单: every bill with its worth in yuan.
 */
public class BillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {

    public BillAdapter() {
        super(R.layout.item_bill, null);
    }

    @Override
    public void convert(BaseViewHolder holder, BillBean data) {
        holder.setText(R.id.tv_bill_item_content, plainContent(data.getBill_content()));
        holder.setText(R.id.tv_bill_item_date, data.getCreatetdate());
        String sign = data.getBill_state() == 0 ? "-" : "+";
        holder.setText(R.id.tv_bill_item_money, sign + NumberUtils.formatTwoDecimals(data.getBill_sumofmoney()) + "元");
        holder.setTextColor(R.id.tv_bill_item_money, mContext.getResources().getColor(
                data.getBill_state() == 0 ? R.color.color333333 : R.color.color_vest_text));
        holder.getView(R.id.tv_bill_item_balance).setVisibility(View.GONE);
    }

    /**
     * Bill texts mark their key part with braces ("充值{100}牛盾"); the list shows it in corner
     * brackets ("充值「100」牛盾").
     */
    public static String plainContent(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("{", "「").replace("}", "」");
    }
}

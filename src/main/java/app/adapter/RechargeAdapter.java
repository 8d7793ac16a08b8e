/*
 * Binds RechargeItemBean packages into item_recharge rows, choosing one of two container layouts
 * and the price to show. Enabled items use rl_recharge_item with the '限时特惠' tag and show amount
 * minus reduction. Other items use rl_recharge_item1 when amountofmoney equals final_amount, and
 * rl_recharge_item with final_amount when they differ. The struck-through original price, the
 * niudun count and the selection background are set after the branch for every item.
 */
package app.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.RechargeItemBean;

import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class RechargeAdapter extends BaseQuickAdapter<RechargeItemBean, BaseViewHolder> {

    public RechargeAdapter(){
        super(R.layout.item_recharge, null);
    }

    @Override
    public void convert(BaseViewHolder holder, RechargeItemBean data) {
        if (data.isEnable()) {  //限时特惠
            holder.setVisible(R.id.rl_recharge_item, true);
            holder.setVisible(R.id.rl_recharge_item1, false);
            holder.setVisible(R.id.tv_place_order, true);
            holder.setText(R.id.tv_place_order, "限时特惠");
            // For example, amountofmoney 30 with reduction 5 passes 25 to formatTwoDecimals, and
            // the result is shown after '￥'.
            holder.setText(R.id.tv_money_real, "￥" + NumberUtils.formatTwoDecimals(NumberUtils.subtractPrecise(data.getAmountofmoney(), data.getReduction())));
        } else {
            // Equality is checked with ==, so only exactly equal amounts take the original-price
            // layout.
            if (data.getAmountofmoney() == data.getFinal_amount()) { // 原价
                holder.setVisible(R.id.rl_recharge_item, false);
                holder.setVisible(R.id.rl_recharge_item1, true);

                holder.setText(R.id.tv_money1, "价格" + NumberUtils.truncateToIntString(data.getAmountofmoney()) + "元");
                holder.setText(R.id.tv_money_real1, data.getAccountbalance());

                holder.setVisible(R.id.tv_place_order, false);
                holder.setText(R.id.tv_money_real, "￥" + NumberUtils.formatTwoDecimals(data.getAmountofmoney()));
            } else {     // 非原价
                holder.setVisible(R.id.rl_recharge_item, true);
                holder.setVisible(R.id.rl_recharge_item1, false);
                holder.setText(R.id.tv_money1, "价格" + NumberUtils.truncateToIntString(data.getAmountofmoney()) + "元");
                holder.setText(R.id.tv_money_real1, data.getAccountbalance());

                holder.setVisible(R.id.tv_place_order, false);
                holder.setText(R.id.tv_money_real, "￥" + NumberUtils.formatTwoDecimals(data.getFinal_amount()));
            }
        }

        holder.setText(R.id.tv_money, "原价" + NumberUtils.truncateToIntString(data.getAmountofmoney()) + "元");
        ((TextView) holder.getView(R.id.tv_money)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.tv_niu_dun, data.getAccountbalance() + "个牛盾");

        // Both containers get the selection background because either one may be the visible one.
        if (data.isSelect()) {
            holder.setBackgroundRes(R.id.rl_recharge_item, R.drawable.shape_corner4_f9759c);
            holder.setBackgroundRes(R.id.rl_recharge_item1, R.drawable.shape_corner4_f9759c);
        } else {
            holder.setBackgroundRes(R.id.rl_recharge_item, R.drawable.shape_corner4_e2e2e2);
            holder.setBackgroundRes(R.id.rl_recharge_item1, R.drawable.shape_corner4_e2e2e2);
        }
    }

}

package app.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.RechargeItemBean;

import app.util.NumberUtils;
import i.n.a.a0.n.c;
import i.n.a.a0.n.e;

public class RechargeAdapter extends c<RechargeItemBean, e> {

    public RechargeAdapter(){
        super(R.layout.item_recharge, null);
    }

    @Override
    public void a(e holder, RechargeItemBean data) {
        // Offer rows show amountofmoney minus reduction via subtractPrecise, e.g. 30 and 5 give 25
        // before formatting.
        if (data.isEnable()) {  //限时特惠
            holder.b(R.id.rl_recharge_item, true);
            holder.b(R.id.rl_recharge_item1, false);
            holder.b(R.id.tv_place_order, true);
            holder.a(R.id.tv_place_order, "限时特惠");
            holder.a(R.id.tv_money_real, "￥" + NumberUtils.formatTwoDecimals(NumberUtils.subtractPrecise(data.getAmountofmoney(), data.getReduction())));
        } else {
            // Amounts are compared with ==. Only an exact match counts as full price, which uses
            // rl_recharge_item1 and shows amountofmoney. Anything else shows final_amount.
            if (data.getAmountofmoney() == data.getFinal_amount()) { // 原价
                holder.b(R.id.rl_recharge_item, false);
                holder.b(R.id.rl_recharge_item1, true);

                holder.a(R.id.tv_money1, "价格" + NumberUtils.truncateToIntString(data.getAmountofmoney()) + "元");
                holder.a(R.id.tv_money_real1, data.getAccountbalance());

                holder.b(R.id.tv_place_order, false);
                holder.a(R.id.tv_money_real, "￥" + NumberUtils.formatTwoDecimals(data.getAmountofmoney()));
            } else {     // 非原价
                holder.b(R.id.rl_recharge_item, true);
                holder.b(R.id.rl_recharge_item1, false);
                holder.a(R.id.tv_money1, "价格" + NumberUtils.truncateToIntString(data.getAmountofmoney()) + "元");
                holder.a(R.id.tv_money_real1, data.getAccountbalance());

                holder.b(R.id.tv_place_order, false);
                holder.a(R.id.tv_money_real, "￥" + NumberUtils.formatTwoDecimals(data.getFinal_amount()));
            }
        }

        // Runs for all branches. setFlags replaces every paint flag with strike-through plus
        // anti-alias.
        holder.a(R.id.tv_money, "原价" + NumberUtils.truncateToIntString(data.getAmountofmoney()) + "元");
        ((TextView) holder.c(R.id.tv_money)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.a(R.id.tv_niu_dun, data.getAccountbalance() + "个牛盾");

        // Both containers get the same border, so whichever one is visible shows the selection.
        if (data.isSelect()) {
            holder.b(R.id.rl_recharge_item, R.drawable.shape_corner4_f9759c);
            holder.b(R.id.rl_recharge_item1, R.drawable.shape_corner4_f9759c);
        } else {
            holder.b(R.id.rl_recharge_item, R.drawable.shape_corner4_e2e2e2);
            holder.b(R.id.rl_recharge_item1, R.drawable.shape_corner4_e2e2e2);
        }
    }

}

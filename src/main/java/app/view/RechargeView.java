package app.view;

import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;

import java.util.List;

/**
 * Callbacks receiving a RechargeBean with a boolean, two int counts, and a RechargeItemBean list,
 * each in a separate call.
 */
public interface RechargeView {
    void showRecharge(RechargeBean recharge, boolean flag);

    void showRechargeCount(int first, int second);

    void showRechargeItems(List<RechargeItemBean> items);
}

/*
 * Loads recharge packages and discount activities through GiftApi and keeps them in fields. It
 * marks which package is selected and which can be chosen, and opens the payment and success
 * dialogs. load fetches with an inline callback, stores the totals and lists, runs applyDiscounts,
 * and only then pushes the items to the view. onItemClick moves the selection flag as the user
 * taps, using the list that load filled.
 */
package app.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.widget.adapter.BaseQuickAdapter;
import app.api.GiftApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.RechargeDialog;
import app.dialog.RechargeSuccessDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.TimeUtils;
import app.view.RechargeView;
import com.zennoria.myStudyroom.bean.PayDiscountBean;
import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;

import java.util.List;

public class RechargePresenter extends ContextRef<RechargeView> implements BaseQuickAdapter.OnItemClickListener {

    public GiftApi model;
    /**
     * Index into rechargeItems; applyDiscounts resets it to 0 on each load that returns items.
     */
    public int selectedIndex = 0;//选中充值金额的下标
    public String selectedDiscountTitle;//优惠活动名称
    public double totalMoney;//总金额
    /**
     * Parsed as a double cap in applyDiscounts, with 400 used when it is null; text that is not a
     * number makes Double.parseDouble throw.
     */
    public String maxMoney;
    /**
     * True only when the current time lies strictly inside the first activity's window; it keeps
     * its old value when the activity list is null or empty.
     */
    public boolean discountActive = false;

    public List<RechargeItemBean> rechargeItems;
    public List<PayDiscountBean> activityDiscounts;//优惠活动
    public List<PayDiscountBean> bonusDiscounts;

    public RechargePresenter() {
        model = new GiftApi();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the item that is already selected does nothing. Otherwise the flags move, and
        // showRechargeCount receives the old and new positions before selectedIndex is updated.
        // Precondition: load has filled rechargeItems.
        if (selectedIndex != position) {
            rechargeItems.get(selectedIndex).setSelect(false);
            rechargeItems.get(position).setSelect(true);
            rechargeItems.toString();
            ref.get().showRechargeCount(selectedIndex, position);
            selectedIndex = position;
        }
    }

    public void showPayDialog(FragmentActivity activity, RechargeItemBean item, List<PayDiscountBean> discounts, List<PayDiscountBean> vocations, String title, boolean discountActive) {
        // With no item, no dialog opens.
        if (null == item) {
            return;
        }
        RechargeDialog df = new RechargeDialog(item, discounts, vocations, title, discountActive);
        df.show(activity.getSupportFragmentManager(), "payFragmentDialog");
    }

    // 套餐列表
    public void load(final boolean isPtr) {
        // No request is sent while no phone is stored in the session.
        if (TextUtils.isEmpty(SessionManager.phone)) {
            return;
        }
        model.getRechargeList(SessionManager.phone, new ResponseCallback<RechargeBean>() {
            @Override
            public void onSuccess(ResultWrapper<RechargeBean> result, int taskId) {
                if (result != null) {
                    RechargeBean bean = result.getResult();
                    // showRecharge is called even with a null bean, but the fields change only for
                    // a non-null bean. applyDiscounts runs before showRechargeItems so the view
                    // gets the updated flags.
                    if (ref != null && ref.get() != null) {
                        ref.get().showRecharge(bean, isPtr);
                        if (bean != null) {
                            totalMoney = bean.getZongje();
                            maxMoney = bean.getMaxmoney();
                            rechargeItems = bean.getFindForJdbc1();
                            activityDiscounts = bean.getFindForJdbc2();
                            bonusDiscounts = bean.getFindForJdbc3();
                            applyDiscounts();
                            ref.get().showRechargeItems(rechargeItems);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int taskId) {

            }

            @Override
            public void onError(ResultWrapper<RechargeBean> result, int taskId) {

            }
        });
    }

    //应用优惠活动
    private void applyDiscounts() {
        //优惠活动
        if (activityDiscounts != null && activityDiscounts.size() > 0) {
            PayDiscountBean bean = activityDiscounts.get(0);
            if (bean != null) {
                selectedDiscountTitle = bean.getTitle();
                String startTime = bean.getStarttime();
                String endTime = bean.getEndtime();

                long startLong = TimeUtils.parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss");
                long endLong = TimeUtils.parseToMillis(endTime, "yyyy-MM-dd HH:mm:ss");
                long currentTime = System.currentTimeMillis();
                // Example: a window from 10:00:00 to 12:00:00 with the time now 11:00 gives true.
                // Exactly 10:00:00 gives false, because both comparisons are strict.
                if (currentTime > startLong && currentTime < endLong) {
                    //符合活动时间
                    discountActive = true;
                } else {
                    discountActive = false;
                }
            }
        }
        //充值金额列表
        if (rechargeItems != null && rechargeItems.size() > 0) {
            // Only item 0 is flagged here; select flags already on other items are not cleared.
            rechargeItems.get(0).setSelect(true);
            selectedIndex = 0;
            // Example: with maxMoney "500" and totalMoney 450, an item of 100 gives 550 > 500 and
            // is disabled, while an item of 50 gives 500, which is not over 500, and stays
            // enabled. With the discount inactive, every item is disabled by the setEnable call
            // before the check.
            Double maxMon = maxMoney != null ? Double.parseDouble(maxMoney) : 400.00;
            for (int i = 0; i < rechargeItems.size(); i++) {
                rechargeItems.get(i).setEnable(discountActive);
                if (discountActive) {
                    if (rechargeItems.get(i).getAmountofmoney() + totalMoney > maxMon) {
                        rechargeItems.get(i).setEnable(false);
                    } else {
                        rechargeItems.get(i).setEnable(true);
                    }
                }
            }
        }

    }

    public void showBalanceDialog(double money) {
        RechargeSuccessDialog dialog = new RechargeSuccessDialog(context, money);
        dialog.show();
    }
}

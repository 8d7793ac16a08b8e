/*
 * Bottom-aligned payment dialog for one recharge package. It shows a coupon row, a choice of
 * WeChat Pay (row 0) or Alipay (row 1) and a pay button with the amount. Tapping the coupon row
 * opens DiscountDialog, whose results update the chosen offer and the amount shown. The pay button
 * sends the package id, a coupon flag and a coupon id to the server through GiftApi, then passes
 * the returned order to the matching payment manager. Payment outcomes are posted on the default
 * EventBus as FlagLabel events.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.bean.AliPayBean;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.bean.PayDiscountBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;
import com.zennoria.myStudyroom.bean.WxPayBean;

import alipay.AlipayManager;
import wxpay.WxPayManager;

import app.adapter.PayMethodAdapter;
import app.widget.adapter.BaseQuickAdapter;
import app.api.GiftApi;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.model.FlagLabel;
import app.net.retrofit.callback.ResponseCallback;
import app.util.LogUtils2;
import app.util.NumberUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeDialog extends DialogFragment implements View.OnClickListener {

    private ImageView arrowImage;
    private TextView couponText;
    private RelativeLayout couponLayout;
    private RecyclerView recyclerView;
    private Button payButton;

    /**
     * Plain discounts, handed on to DiscountDialog; the first one sets the starting amount in
     * setupViews.
     */
    private List<PayDiscountBean> availableDiscounts = null;
    private List<PayDiscountBean> couponList = null;
    /**
     * Last offer reported by DiscountDialog or taken from the first discount; its id goes with the
     * order.
     */
    private PayDiscountBean selectedCoupon = null;
    private RechargeItemBean rechargeItem;
    private PayMethodAdapter payAdapter;
    /**
     * 0 is WeChat Pay and 1 is Alipay, matching the row order of buildPayItems and the switch in
     * onClick.
     */
    private int selectedPayIndex = 0;

    private GiftApi dataRepository;

    private String title;
    private boolean useDefaultFlag = true;
    /**
     * Set by each request method just before its server call.
     */
    private String payFlag;
    /**
     * True only when the constructor received a non-empty coupon list.
     */
    private boolean hasCoupons = false;
    private boolean useCoupon = false;

    /**
     * When true, the coupon row always opens DiscountDialog, the title stays in the coupon text
     * and the first discount counts as used.
     */
    private boolean useDiscount;

    /**
     * No-argument constructor used when the framework recreates the fragment; such an instance
     * closes in onCreateView.
     */
    public RechargeDialog() {
    }

    public RechargeDialog(RechargeItemBean rechargeItem, List<PayDiscountBean> availableDiscounts, List<PayDiscountBean> couponList, String title, boolean useDiscount) {
        this.availableDiscounts = availableDiscounts;
        this.couponList = couponList;
        this.rechargeItem = rechargeItem;
        this.title = title;
        this.useDiscount = useDiscount;

        if (couponList != null && couponList.size() > 0) {
            hasCoupons = true;
        }
    }

    private void showCouponDialog() {
        // Each tap builds a fresh DiscountDialog, and its splitDiscounts resets every offer's
        // enable and select flags, so an earlier coupon pick is not shown as selected.
        DiscountDialog discountDialog = new DiscountDialog(availableDiscounts, couponList, rechargeItem);
        discountDialog.setListener(new PayDiscountCallback() {
            @Override
            public void onDiscountResult(boolean useCoupon, PayDiscountBean discountBean) {
                // Runs for every tap in DiscountDialog, including a deselect, which resets both
                // the text and the amount.
                if (useCoupon) {
                    couponText.setText(discountBean.getCoupon_title());
                } else {
                    couponText.setText(R.string.str_no_coupon);
                }
                updatePayAmount(useCoupon, discountBean);
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onSelect(int select) {

            }

            @Override
            public void onToggleResult(boolean isEnable, boolean discountResult) {

            }
        });
        discountDialog.show(getFragmentManager(), "discountFragmentDialog");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_charge_free:
                // With useDiscount the row always opens the offers; otherwise it opens them only
                // when coupons exist, so with neither the tap does nothing.
                if (useDiscount) {
                    showCouponDialog();
                } else if (hasCoupons) {
                    showCouponDialog();
                }
                break;
            case R.id.btn_recharge:
                // couponId is null when no offer has been chosen, and the request methods then
                // send the string "null".
                String couponId = selectedCoupon != null ? selectedCoupon.getId() : null;
                // Any index other than 0 or 1 sends no request.
                switch (selectedPayIndex) {
                    case 0:
                        requestWxPay(rechargeItem.getId(), useCoupon, couponId);
                        break;
                    case 1:
                        requestAliPay(rechargeItem.getId(), useCoupon, couponId);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen1);
        // Created in onCreate, before onCreateView and any click can use it.
        dataRepository = new GiftApi();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Rebuilt by the system after a restart, without the package, offers and title that
            // only the constructor and the caller hand in: it closes.
            dismiss();
            return null;
        }
        View rootView = inflater.inflate(R.layout.view_recharge_view, container);

        // Full width with wrapping height, pinned to the bottom edge by the gravity set below.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attributes);

        ViewUtils.adaptView(rootView);

        // bindViews must run first, because setupViews uses the views it looks up.
        bindViews(rootView);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Row order fixes the payment index; the third argument is true only for the WeChat row,
     * matching selectedPayIndex starting at 0.
     */
    public List<MineItemBean> buildPayItems() {
        List<MineItemBean> payItems = new ArrayList<>();
        payItems.add(new MineItemBean(R.drawable.pay_wx, "微信支付", true));
        payItems.add(new MineItemBean(R.drawable.pay_al, "支付宝支付", false));
        return payItems;
    }

    public void setupViews(View rootView) {
        // Overwritten below with a coupon prompt when useDiscount is false.
        couponText.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        payAdapter = new PayMethodAdapter(buildPayItems());
        recyclerView.setAdapter(payAdapter);

        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the current method does nothing; otherwise the old row is cleared and
                // the new one is marked, so one row stays selected.
                if (position != selectedPayIndex) {
                    ((MineItemBean) adapter.getData().get(position)).setSelect(true);
                    ((MineItemBean) adapter.getData().get(selectedPayIndex)).setSelect(false);
                    selectedPayIndex = position;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Starts at the package's final amount; updatePayAmount may replace it right after.
        payButton.setText(String.format(getString(R.string.pay_num), NumberUtils.formatTwoDecimals(rechargeItem.getFinal_amount())));

        // The first discount always becomes selectedCoupon, but it changes the amount only when
        // useDiscount is true; with false, useCoupon is false and the final amount stays.
        if (availableDiscounts != null) {
            if (availableDiscounts.size() > 0) {
                PayDiscountBean payDiscountBean = availableDiscounts.get(0);
                updatePayAmount(useDiscount, payDiscountBean);
            }
        }

        if (!useDiscount) {
            if (hasCoupons) {
                couponText.setEnabled(true);
                couponText.setText(R.string.str_select_coupon);
            } else {
                couponText.setEnabled(false);
                couponText.setText(R.string.str_no_coupon);
            }
        }
    }

    /**
     * Type 0 pays amountofmoney minus reduction through subtractPrecise; any other type pays
     * final_amount minus coupon_money. Example: a final amount of 100.0 with a 20.0 coupon shows
     * 80, and with useCoupon false the button shows 100.
     */
    private void updatePayAmount(boolean useCoupon, PayDiscountBean discountBean) {
        // Stored even when useCoupon is false, so the pay button later sends this offer's id only
        // together with a false flag.
        selectedCoupon = discountBean;
        this.useCoupon = useCoupon;

        double amount = rechargeItem.getFinal_amount();
        double couponMoney = discountBean.getCoupon_money();
        if (useCoupon) {
            if (discountBean.getType() == 0) {
                amount = NumberUtils.subtractPrecise(rechargeItem.getAmountofmoney(), rechargeItem.getReduction());
            } else {
                amount = amount - couponMoney;
            }
        }
        payButton.setText(String.format(getString(R.string.pay_num), NumberUtils.formatTwoDecimals(amount)));
    }

    public void bindViews(View rootView) {
        couponText = rootView.findViewById(R.id.tv_charge_free);
        arrowImage = rootView.findViewById(R.id.iv_arrow);
        couponLayout = rootView.findViewById(R.id.rl_charge_free);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        payButton = rootView.findViewById(R.id.btn_recharge);

        // Both clicks go to onClick, which dispatches on the view id.
        couponLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    /**
     * Failures and server errors end in the empty onFailure and onError, leaving the dialog as it
     * is.
     */
    public void requestAliPay(String id, boolean useCoupon, String couponId) {
        // The server receives the literal string "null" as the coupon id whenever no coupon is
        // used or the offer has no id.
        if (TextUtils.isEmpty(couponId) || !useCoupon) {
            couponId = "null";
        }

        // "0": paid with a coupon, "1": without
        if (useCoupon) payFlag = "0";
        else payFlag = "1";

        // The Alipay order info comes back from savePayment and is passed straight to startAliPay.
        dataRepository.savePayment(SessionManager.phone, payFlag, id, couponId, new ResponseCallback<AliPayBean>() {
            @Override
            public void onSuccess(ResultWrapper<AliPayBean> resultWrapper, int requestId) {
                // Both the wrapper and its result are checked; if either is null, no payment
                // starts.
                if (resultWrapper != null) {
                    AliPayBean aliPayBean = resultWrapper.getResult();
                    if (aliPayBean != null) {
                        startAliPay(aliPayBean.getAlipay());
                    }
                }
            }

            @Override
            public void onFailure(int requestId) {

            }

            @Override
            public void onError(ResultWrapper<AliPayBean> resultWrapper, int requestId) {

            }
        });
    }

    /**
     * Same flow as requestAliPay, but it requests a WeChat order.
     */
    public void requestWxPay(String id, boolean useCoupon, String couponId) {
        if (TextUtils.isEmpty(couponId) || !useCoupon) {
            couponId = "null";
        }

        // "0": paid with a coupon, "1": without
        if (useCoupon) payFlag = "0";
        else payFlag = "1";

        // The WeChat order data comes back from the wxPay request and is passed to payWithWx.
        dataRepository.payWithWx(SessionManager.phone, payFlag, id, couponId, new ResponseCallback<WxPayBean>() {
            @Override
            public void onSuccess(ResultWrapper<WxPayBean> resultWrapper, int requestId) {
                // Both the wrapper and its result are checked; if either is null, no payment
                // starts.
                if (resultWrapper != null) {
                    WxPayBean wxPayBean = resultWrapper.getResult();
                    if (wxPayBean != null) {
                        payWithWx(wxPayBean);
                    }
                }
            }

            @Override
            public void onFailure(int requestId) {

            }

            @Override
            public void onError(ResultWrapper<WxPayBean> resultWrapper, int requestId) {

            }
        });
    }

    /**
     * Each outcome is posted as a FlagLabel on the default EventBus: true on success, false with a
     * message otherwise.
     */
    public void startAliPay(String orderInfo) {
        AlipayManager alipayManager = new AlipayManager(getContext(), orderInfo, new AlipayManager.PayCallback() {
            @Override
            public void onProcessing() {
                EventBus.getDefault().post(new FlagLabel(false, "正在处理中"));
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new FlagLabel(false, "支付取消"));
            }

            @Override
            public void onError(int code) {
                EventBus.getDefault().post(new FlagLabel(false, "支付失败"));
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new FlagLabel(true));
                // Only success closes the dialog; processing, cancel and error leave it open for
                // another try.
                RechargeDialog.this.dismiss();
            }
        });
        alipayManager.pay();
    }

    private void payWithWx(WxPayBean wxPayBean) {
        // The manager is initialised with the application context on every payment, before
        // getInstance is used.
        WxPayManager.init(MyApplication.getContext(), WxPayManager.APP_ID);
        WxPayManager.getInstance().pay(wxPayBean, new WxPayManager.WxPayCallback() {
            @Override
            public void onSuccess() {
                LogUtils2.log("doWXPay onSuccess");

                // Unlike the Alipay path, success here posts the event but does not dismiss this
                // dialog.
                EventBus.getDefault().post(new FlagLabel(true));
            }

            @Override
            public void onError(int error_code) {
                LogUtils2.log("doWXPay onError error_code==" + error_code);

                // Codes other than 2, ERROR_FAILED and ERROR_NOT_INSTALLED are only logged, with
                // no event posted.
                switch (error_code) {
                    case 2:
                        EventBus.getDefault().post(new FlagLabel(false, "参数错误"));
                        break;
                    case WxPayManager.ERROR_FAILED:
                        EventBus.getDefault().post(new FlagLabel(false, "支付失败"));
                        break;
                    case WxPayManager.ERROR_NOT_INSTALLED:
                        EventBus.getDefault().post(new FlagLabel(false, "未安装微信或微信版本过低"));
                        break;
                }
            }

            @Override
            public void onCancel() {
                LogUtils2.log("doWXPay onCancel");

                EventBus.getDefault().post(new FlagLabel(false, "支付取消"));
            }
        });
    }
}

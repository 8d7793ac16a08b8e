/*
 * Bottom-aligned dialog that lists payment offers in an available list and an unavailable list.
 * The constructor takes the plain discounts, the coupons and the recharge package. When the view
 * is created, splitDiscounts marks each offer enabled or not and sets its selection, and then the
 * two recyclers are filled. Taps on available rows toggle a selection that is reported through the
 * PayDiscountCallback given to setListener. A tap on the discount header closes the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.PayDiscountBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;

import app.adapter.DiscountAdapter;
import app.widget.adapter.BaseQuickAdapter;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscountDialog extends DialogFragment implements View.OnClickListener {

    private PayDiscountCallback listener;

    /**
     * Plain discounts, whose availability follows only the package's own enable flag.
     */
    private List<PayDiscountBean> discounts;
    /**
     * Coupons, each retagged as type 1 in splitDiscounts.
     */
    private List<PayDiscountBean> coupons;
    private RechargeItemBean rechargeItem;

    private ImageView ivArrow;
    private RelativeLayout discountLayout;
    private TextView discountText;
    private RecyclerView discountRecycler;

    private TextView discountEmptyText;
    private RecyclerView discountEmptyRecycler;

    /**
     * Built by splitDiscounts with discounts first, then coupons, each in input order.
     */
    private ArrayList<PayDiscountBean> enabledDiscounts;
    private ArrayList<PayDiscountBean> disabledDiscounts;
    private DiscountAdapter availableAdapter;
    private DiscountAdapter unavailableAdapter;

    /**
     * Position in the available list of the row last tracked as selected; the click handler treats
     * -1 as no earlier selection.
     */
    private int selectedIndex = 0;

    /**
     * No-argument constructor used when the framework recreates the fragment; such an instance
     * closes in onCreateView.
     */
    public DiscountDialog() {
    }

    public DiscountDialog(List<PayDiscountBean> discounts, List<PayDiscountBean> coupons, RechargeItemBean rechargeItem) {
        this.discounts = discounts;
        this.coupons = coupons;
        this.rechargeItem = rechargeItem;
    }

    // Coupons are usable only when the final amount exceeds their value
    private void splitDiscounts() {
        enabledDiscounts = new ArrayList<>();
        disabledDiscounts = new ArrayList<>();

        for (PayDiscountBean bean : discounts) {
            // Discounts are not compared with any amount: all are enabled and preselected when the
            // package is enabled, otherwise all go unselected to the unavailable list.
            if (rechargeItem.isEnable()) {
                bean.setEnable(true);
                enabledDiscounts.add(bean);

                bean.setSelect(true);
            } else {
                bean.setEnable(false);
                disabledDiscounts.add(bean);

                bean.setSelect(false);
            }
        }

        for (PayDiscountBean bean: coupons) {
            // Type 1 marks a coupon; RechargeDialog.updatePayAmount subtracts coupon_money for any
            // type other than 0.
            bean.setType(1);
            // Strictly greater: a 50.0 package with a 50.0 coupon goes to the unavailable list,
            // while a 30.0 coupon goes to the available one.
            if (rechargeItem.getFinal_amount() > bean.getCoupon_money()) {
                bean.setEnable(true);
                bean.setSelect(false);
                enabledDiscounts.add(bean);
            } else {
                bean.setEnable(false);
                bean.setSelect(false);
                disabledDiscounts.add(bean);
            }
        }
    }

    /**
     * These rows get no click listener, so they only display; their heading shows only when the
     * list has at least one item.
     */
    private void setupUnavailableList() {
        discountEmptyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created empty; setNewData supplies the list right after.
        unavailableAdapter = new DiscountAdapter(null);
        discountEmptyRecycler.setAdapter(unavailableAdapter);

        unavailableAdapter.setNewData(disabledDiscounts);
        if (disabledDiscounts.size() > 0){
            discountEmptyText.setVisibility(View.VISIBLE);
        }else {
            discountEmptyText.setVisibility(View.GONE);
        }
    }

    private void setupAvailableList() {
        discountRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        availableAdapter = new DiscountAdapter(null);
        discountRecycler.setAdapter(availableAdapter);

        // A tap on a new row selects it and clears the tracked row; a tap on the tracked row
        // toggles it. Example: with row 0 tracked, tapping row 2 selects 2 and clears 0, and
        // tapping 2 again deselects it, so the listener gets false.
        availableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayDiscountBean bean = (PayDiscountBean) adapter.getItem(position);
                // Read before any change so that the same-row branch can flip it.
                boolean isSelect = bean.isSelect();
                if (position != selectedIndex) {
                    ((PayDiscountBean) adapter.getData().get(position)).setSelect(true);
                    if (selectedIndex != -1) {
                        ((PayDiscountBean) adapter.getData().get(selectedIndex)).setSelect(false);
                    }
                    selectedIndex = position;
                    // The whole list is refreshed because two rows may have changed.
                    adapter.notifyDataSetChanged();
                } else {
                    ((PayDiscountBean) adapter.getData().get(position)).setSelect(!isSelect);
                    adapter.notifyDataSetChanged();
                }
                // bean is the tapped item, so this reports its new state; setListener must have
                // been called first, because listener is used without a null check.
                listener.onDiscountResult(bean.isSelect(), bean);
            }
        });

        // The heading for usable offers shows only when at least one exists.
        availableAdapter.setNewData(enabledDiscounts);
        if (enabledDiscounts.size() > 0) {
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only discountLayout is registered, so any click here closes the dialog; choices have
        // already reached the listener as they were made.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Rebuilt by the system after a restart, without the offers, package and listener that
            // only the constructor and the caller hand in: it closes.
            dismiss();
            return null;
        }
        // The offers, package and listener come only from the constructor and the caller.
        View rootView = inflater.inflate(R.layout.view_discount_view, container);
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

    public void bindViews(View rootView) {
        ivArrow = rootView.findViewById(R.id.iv_arrow);
        discountLayout = rootView.findViewById(R.id.rl_discount);
        discountText = rootView.findViewById(R.id.tv_discount);
        discountRecycler = rootView.findViewById(R.id.recycler_view);
        discountEmptyText = rootView.findViewById(R.id.tv_discount_not);
        discountEmptyRecycler = rootView.findViewById(R.id.recycler_view_not);

        discountLayout.setOnClickListener(this);
    }

    public void setListener(PayDiscountCallback listener) {
        this.listener = listener;
    }

    public void setupViews(View rootView) {
        // splitDiscounts must run before both list setups, which read enabledDiscounts and
        // disabledDiscounts.
        splitDiscounts();

        setupAvailableList();

        setupUnavailableList();
    }
}

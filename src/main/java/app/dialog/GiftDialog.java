/*
 * Lets the user pick recipients and a gift, set a quantity, and hand that choice to a callback
 * supplied by the caller, all from a dialog pinned to the bottom of the screen. The constructor
 * takes the member list, the gift list and a balance, and presets which members start selected.
 * onCreateView measures the layout and builds a gift grid and a horizontal member row from those
 * lists. Taps on members and gifts come back through onItemClick, which flips selection flags in
 * place, and taps on the buttons come through onClick. On send, the selected members, the gift at
 * selectedGift and giftCount are packed into a GiftDialogCall and the dialog closes.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.AgreementActivity;
import com.zennoria.myStudyroom.activity.RechargeActivity;
import com.zennoria.myStudyroom.bean.GiftDialogCall;
import com.zennoria.myStudyroom.bean.GiftItemBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.view.FullyLinearLayoutManager;

import app.adapter.GiftAdapter;
import app.adapter.GiftHeadAdapter;
import app.util.NumberUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.widget.adapter.BaseQuickAdapter;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftDialog extends DialogFragment
        implements BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener {
    public GiftViewHolder views;
    /**
     * Shown once in onCreateView; later changes to this field do not update the text.
     */
    public double balance;
    public TextView balanceText,
            rechargeText;
    public GiftAdapter giftAdapter;
    public GiftHeadAdapter memberAdapter;

    public List<GiftItemBean> gifts = null;
    public List<GroupMemberBean.GlyBean> members = null;
    /**
     * When it is null, the send button does nothing.
     */
    public ResultListener<GiftDialogCall> sendCallback;
    /**
     * The quantity to send. It starts at 1 and changes only when the quantity popup returns a
     * value that parses as an integer.
     */
    public int giftCount = 1;
    /**
     * Index into gifts of the highlighted gift; initViews selects index 0 to match.
     */
    public int selectedGift = 0;
    /**
     * Mirrors the all-members button. That button sets and clears it, and it is also cleared when
     * a selected member is tapped off while it is on.
     */
    public boolean allSelected = false;

    /**
     * Natural height of the dialog's root, taken once in onCreateView and passed to the quantity
     * popup for placement.
     */
    public int measuredHeight;

    public GiftDialog() {
    }

    /**
     * Every member is given position "1" and selected, so all of them start as recipients. The
     * list's objects are changed in place.
     */
    public GiftDialog(List<GroupMemberBean.GlyBean> members, List<GiftItemBean> gifts, double balance) {
        this.members = members;
        this.balance = balance;
        this.gifts = gifts;
        if (this.members != null) {
            for (GroupMemberBean.GlyBean bean : this.members) {
                bean.setPosition("1");
                bean.setSelect(true);
            }
        }
    }

    /**
     * Sorts the members by position, then selects only those whose position is "1", "2", "3" or
     * "4" and whose matching flag is set; all others are deselected. For example, with only
     * useJiaoshi true, just the members at position "3" start selected.
     */
    public GiftDialog(List<GroupMemberBean.GlyBean> members, List<GiftItemBean> gifts, double balance, boolean useZhuchi, boolean useFuzhuchi, boolean useJiaoshi, boolean useZhuli) {
        this.members = members;
        this.gifts = gifts;
        this.balance = balance;
        if (this.members != null) {
            sortByPosition(this.members);
            for (GroupMemberBean.GlyBean bean : this.members) {
                bean.setSelect(false);
                if (useZhuchi && TextUtils.equals(bean.getPosition(), "1")) {
                    bean.setSelect(true);
                } else if (useFuzhuchi && TextUtils.equals(bean.getPosition(), "2")) {
                    bean.setSelect(true);
                } else if (useJiaoshi && TextUtils.equals(bean.getPosition(), "3")) {
                    bean.setSelect(true);
                } else if (useZhuli && TextUtils.equals(bean.getPosition(), "4")) {
                    bean.setSelect(true);
                }
            }
        }
    }

    /**
     * Sorts in place, ascending by position read as an integer. A null or non-numeric position
     * makes the parse throw inside the try, so that pair counts as equal and the stable sort keeps
     * their existing order.
     */
    private void sortByPosition(List<GroupMemberBean.GlyBean> items) {
        Collections.sort(items, new Comparator<GroupMemberBean.GlyBean>() {
            @Override
            public int compare(GroupMemberBean.GlyBean first, GroupMemberBean.GlyBean second) {
                String v1 = first.getPosition();
                String v2 = second.getPosition();
                int result = 0;
                try {
                    int t1 = Integer.valueOf(v1);
                    int t2 = Integer.valueOf(v2);
                    if (t1 > t2) {
                        result = 1;
                    } else if (t1 < t2) {
                        result = -1;
                    } else {
                        result = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a member toggles that member's flag. Deselecting a member while allSelected is
        // on turns the all button off and gives it back its plain background.
        if (adapter instanceof GiftHeadAdapter) {
            boolean isSelected = memberAdapter.getData().get(position).isSelect();
            if (isSelected && allSelected) {
                allSelected = false;
                views.allMemberButton.setBackgroundResource(R.drawable.shape_corner40_373a43);
            }
            memberAdapter.getData().get(position).setSelect(!isSelected);
            memberAdapter.notifyDataSetChanged();
        } else if (adapter instanceof GiftAdapter) {
            // Tapping the current gift does nothing. Otherwise the old and new cells swap their
            // flags and only those two rows are redrawn; for example, moving from 0 to 5 sets gift
            // 5, clears gift 0, refreshes rows 0 and 5, and makes selectedGift 5.
            if (selectedGift == position) {
                return;
            } else {
                gifts.get(position).setSelect(true);
                gifts.get(selectedGift).setSelect(false);
                giftAdapter.notifyItemChanged(selectedGift);
                giftAdapter.notifyItemChanged(position);
                selectedGift = position;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_gift_rule: {
                // Opens AgreementActivity, passing a clause code, a title and a clause type as
                // extras.
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("clausecode", "dsxy");
                intent.putExtra("title", "规则");
                intent.putExtra("clausetype", 1);
                startActivity(intent);
                break;
            }
            case R.id.btn_gift_encourage: {
                if (sendCallback != null) {
                    // Counts the selected members and joins their phones, each followed by a
                    // comma: two selected phones a and b give "a,b," and a count of 2.
                    int memberCount = 0;
                    StringBuffer phones = new StringBuffer();
                    for (GroupMemberBean.GlyBean bean : members) {
                        if (bean.isSelect()) {
                            memberCount++;
                            phones.append(bean.getPhone());
                            phones.append(",");
                        }
                    }
                    // With no one selected, a toast asks for a choice and the dialog stays open.
                    // Otherwise the dialog dismisses before the callback runs, and the call
                    // carries the whole member list, flags included, along with the count and the
                    // phones.
                    if (memberCount > 0) {
                        dismiss();
                        GiftDialogCall dialogCall = new GiftDialogCall();
                        dialogCall.setBean(gifts.get(selectedGift));
                        dialogCall.setTotal(giftCount);
                        dialogCall.setMyList(members);
                        dialogCall.setMemberCount(memberCount);
                        dialogCall.setPhones(phones.toString());
                        sendCallback.onResult(dialogCall);
                    } else {
                        ToastUtil.showCenterMessage(getContext(), "请选择您要打赏的学播");
                    }
                }
                break;
            }
            case R.id.rl_gift_total: {
                // The popup reports the chosen quantity as text. The label shows that text as
                // given, but giftCount changes only if it parses as an integer; otherwise
                // giftCount keeps its last value.
                GiftTotalPopup popup = new GiftTotalPopup(getContext());
                popup.setListener(new ResultListener<String>() {
                    @Override
                    public void onResult(String value) {
                        views.totalText.setText(value);
                        try {
                            int total = Integer.valueOf(value);
                            giftCount = total;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Placement uses the measured dialog height and the bottom bar's current height.
                popup.showAtAnchor(view, measuredHeight, views.bottomLayout.getHeight());
                break;
            }
            case R.id.btn_all_member: {
                // Selects or clears every member at once, then swaps the button background to
                // match the new allSelected state.
                if (allSelected) {
                    for (GroupMemberBean.GlyBean bean : memberAdapter.getData()) {
                        bean.setSelect(false);
                    }
                    memberAdapter.notifyDataSetChanged();
                    views.allMemberButton.setBackgroundResource(R.drawable.shape_corner40_373a43);
                    allSelected = false;
                } else {
                    for (GroupMemberBean.GlyBean bean : memberAdapter.getData()) {
                        bean.setSelect(true);
                    }
                    memberAdapter.notifyDataSetChanged();
                    views.allMemberButton.setBackgroundResource(R.drawable.shape_corner40_f9759c);
                    allSelected = true;
                }
                break;
            }
            case R.id.tv_gift_recharge: {
                // Opens RechargeActivity, tagging the launch with FROM_TYPE_SHOW_BALANCE_3 under
                // FROM_TYPE_KEY.
                Intent intent = new Intent(getContext(), RechargeActivity.class);
                intent.putExtra(RechargeActivity.FROM_TYPE_KEY, RechargeActivity.FROM_TYPE_SHOW_BALANCE_3);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Rebuilt by the system after a restart, without the members, gifts and callback that
            // only the constructor and the caller hand in: it closes.
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_gift, container);
        // The width fills the screen and the height wraps the content; gravity pins the window to
        // the bottom.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attributes);
        balanceText = view.findViewById(R.id.tv_gift_balance);
        balanceText.setText(NumberUtils.truncateToIntString(balance) + "牛盾");
        rechargeText = view.findViewById(R.id.tv_gift_recharge);
        rechargeText.setOnClickListener(this);
        ViewUtils.adaptView(view);
        // Measuring with spec 0, which means UNSPECIFIED mode, gives the layout's natural height
        // before it is laid out. That value feeds the quantity popup.
        view.measure(0, 0);
        measuredHeight = view.getMeasuredHeight();
        initViews(view);
        initDefaults();
        return view;
    }

    public ResultListener<GiftDialogCall> getSendCallback() {
        return sendCallback;
    }

    public void setSendCallback(ResultListener<GiftDialogCall> sendCallback) {
        this.sendCallback = sendCallback;
    }

    private void initDefaults() {

    }

    /**
     * Selects the first gift and clears the rest so the grid agrees with selectedGift's starting
     * value of 0. Gifts show in a four-column grid and members in a horizontal row. This dialog
     * listens to both adapters and to the quantity, all-members, rules and send controls.
     */
    private void initViews(View view) {
        views = new GiftViewHolder(view);
        giftAdapter = new GiftAdapter();
        views.giftRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        views.giftRecycler.setAdapter(giftAdapter);
        if (gifts != null) {
            for (int i = 0; i < gifts.size(); i++) {
                if (i == 0) {
                    gifts.get(i).setSelect(true);
                } else {
                    gifts.get(i).setSelect(false);
                }
            }
        }
        giftAdapter.addData((Collection) gifts);
        giftAdapter.setOnItemClickListener(this);
        views.anchorRecycler.setLayoutManager(new FullyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new GiftHeadAdapter(members);
        views.anchorRecycler.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(this);
        views.totalLayout.setOnClickListener(this);
        views.allMemberButton.setOnClickListener(this);
        views.ruleText.setOnClickListener(this);
        views.sendButton.setOnClickListener(this);
    }

    /**
     * Looks up each view of the dialog layout once by id so that the handlers can reach them
     * through views.
     */
    public static class GiftViewHolder {
        /* Root view */
        public View root;

        public TextView titleText, // 标题
                ruleText; // 规则

        public RecyclerView anchorRecycler; // 学播头像列表
        public View lineView; // 分割线
        public RecyclerView giftRecycler; // 礼物列表

        public TextView balanceText, // 牛盾余额
                rechargeText; // 充值按钮

        public Button sendButton; // 发送按钮

        public LinearLayout bottomLayout; // 底部布局
        public Button allMemberButton; // 全部按钮

        public RelativeLayout totalLayout; // 礼物总数
        public TextView totalText; // 礼物文本

        public GiftViewHolder(View root) {
            this.root = root;
            titleText = root.findViewById(R.id.dialog_gift_title);
            ruleText = root.findViewById(R.id.dialog_gift_rule);
            anchorRecycler = root.findViewById(R.id.recycler_view_gift_anchor);
            lineView = root.findViewById(R.id.view_line_gift);
            giftRecycler = root.findViewById(R.id.recycler_view_gift);
            balanceText = root.findViewById(R.id.tv_gift_balance);
            rechargeText = root.findViewById(R.id.tv_gift_recharge);
            sendButton = root.findViewById(R.id.btn_gift_encourage);
            bottomLayout = root.findViewById(R.id.ll_gift_bottom);
            allMemberButton = root.findViewById(R.id.btn_all_member);
            totalLayout = root.findViewById(R.id.rl_gift_total);
            totalText = root.findViewById(R.id.tv_gift_total);
        }
    }
}

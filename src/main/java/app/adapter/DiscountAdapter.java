/*
 * Binds PayDiscountBean entries into item_dialog_discount rows. Type 0 entries show title, content
 * and a start-to-end range, each end cut to ten characters; other types show coupon title, content
 * and start and end dates. In both cases the range is assembled in timeBuilder before it is set as
 * text. The select flag toggles the check image, and the enable flag picks the coloured or grey
 * text and backgrounds.
 */
package app.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.PayDiscountBean;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<PayDiscountBean, BaseViewHolder> {

    /**
     * Reused for every bind and emptied at the start of convert, so the previous row's range is
     * dropped before the next one is built.
     */
    public StringBuffer timeBuilder = new StringBuffer();

    public DiscountAdapter(List<PayDiscountBean> list) {
        super(R.layout.item_dialog_discount, list);
    }

    @Override
    public void convert(BaseViewHolder holder, PayDiscountBean data) {
        timeBuilder.setLength(0);
        if (data.getType() == 0) {
            holder.setText(R.id.tv_discount1, data.getTitle());
            holder.setText(R.id.tv_discount2, data.getContent());
            // A null start is left out but the separator is still added, so a type 0 row with both
            // ends null shows just '至'.
            if (data.getStarttime() != null) {
                // A 19-character timestamp keeps its first 10 characters; strings of 10 or fewer
                // are appended whole.
                if (data.getStarttime().length() > 10) {
                    timeBuilder.append(truncate(data.getStarttime(), 10));
                } else {
                    timeBuilder.append(data.getStarttime());
                }
            }
            timeBuilder.append("至");
            if (data.getEndtime() != null) {
                if (data.getEndtime().length() > 10) {
                    timeBuilder.append(truncate(data.getEndtime(), 10));
                } else {
                    timeBuilder.append(data.getEndtime());
                }
            }
        } else {    //优惠券
            holder.setText(R.id.tv_discount1, data.getCoupon_title());
            holder.setText(R.id.tv_discount2, data.getCoupon_content());
            timeBuilder.append(data.getStartdate())
                    .append("至")
                    .append(data.getEnddate());
        }
        holder.setText(R.id.tv_discount_time, timeBuilder.toString());
        if (data.isSelect()) {
            holder.setVisible(R.id.iv_select, true);
        } else {
            holder.setVisible(R.id.iv_select, false);
        }
        if (data.isEnable()) {
            holder.setTextColor(R.id.tv_discount2, mContext.getResources().getColor(R.color.color_vest_text));
            holder.setBackgroundRes(R.id.rl_discount, R.drawable.shape_corner4_f9759c);
            holder.setBackgroundRes(R.id.tv_discount1, R.drawable.shape_corner4_f9759c_half);
        } else {
            holder.setTextColor(R.id.tv_discount2, mContext.getResources().getColor(R.color.color666666));
            holder.setBackgroundRes(R.id.rl_discount, R.drawable.shape_corner4_999999);
            holder.setBackgroundRes(R.id.tv_discount1, R.drawable.shape_corner4_999999_half);
        }
    }

    /**
     * Returns the first len characters when str is at least len long, otherwise str itself; the
     * callers check for null before calling.
     */
    private String truncate(String str, int len) {
        if (str.length() >= len) {
           return str.substring(0, len);
        }
        return str;
    }
}

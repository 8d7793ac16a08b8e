/*
 * Binds EncourageInBean entries into item_encourage_in rows as a ranked list of nicknames and '+'
 * star-coin amounts. The rank comes from the row's layout position, not from the bean.
 * setRankBadge shows a medal image for the first three rows and a text number for the rest. It
 * sets which of the two views is visible on every bind, so recycled rows stay consistent.
 */
package app.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.EncourageInBean;

import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class EncourageInAdapter extends BaseQuickAdapter<EncourageInBean, BaseViewHolder> {

    public EncourageInAdapter(){
        super(R.layout.item_encourage_in, null);
    }

    @Override
    public void convert(BaseViewHolder holder, EncourageInBean data) {
        // Layout position is zero-based, so the first row gets position 0 and the first medal.
        int position = holder.getLayoutPosition();
        setRankBadge(holder, position, data);
        holder.setText(R.id.tv_encourage_in_nick, data.getNickname());
        holder.setText(R.id.tv_encourage_in_x_b, "+" + NumberUtils.truncateToIntString(data.getStarcoin()) + "星币");
    }

    // 设置排名徽章
    private void setRankBadge(BaseViewHolder holder, int position, EncourageInBean data) {
        TextView tvRank = (TextView) holder.getView(R.id.tv_encourage_in_num);
        // Positions 0, 1 and 2 map to icon_ranking1 through icon_ranking3 and hide the text
        // number.
        switch (position) {
            case 0:
                holder.setVisible(R.id.iv_encourage_in_num, true);
                holder.setVisible(R.id.tv_encourage_in_num, false);
                holder.setImageResource(R.id.iv_encourage_in_num, R.drawable.icon_ranking1);
                break;
            case 1:
                holder.setVisible(R.id.iv_encourage_in_num, true);
                holder.setVisible(R.id.tv_encourage_in_num, false);
                holder.setImageResource(R.id.iv_encourage_in_num, R.drawable.icon_ranking2);
                break;
            case 2:
                holder.setVisible(R.id.iv_encourage_in_num, true);
                holder.setVisible(R.id.tv_encourage_in_num, false);
                holder.setImageResource(R.id.iv_encourage_in_num, R.drawable.icon_ranking3);
                break;
            default:
                holder.setVisible(R.id.iv_encourage_in_num, false);
                holder.setVisible(R.id.tv_encourage_in_num, true);
                // The shown number is the one-based rank, so the fourth row shows 4.
                holder.setText(R.id.tv_encourage_in_num, String.valueOf(position + 1));
                // Position 999 shows 1000 at 16sp, while position 1000 shows 1001 at the smaller
                // 15sp; both sizes are set here so a recycled view does not keep the other one.
                if (position > 999) {
                    tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                } else {
                    tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
                break;
        }
    }

}

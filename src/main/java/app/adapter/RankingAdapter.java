/*
 * Binds StudySubsidyPmBean entries into item_ranking rows with a rank badge, bordered avatar,
 * nickname, '+' niudun value and a study summary from the str_ranking_content format. The badge
 * draws on two sources. The first three layout positions get medal images, while every later row
 * shows the bean's pm value through NumberUtils.ceilToInt. So the medals follow list order and the
 * numbers follow the data.
 */
package app.adapter;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.StudySubsidyPmBean;

import app.util.ImageLoader;
import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class RankingAdapter extends BaseQuickAdapter<StudySubsidyPmBean, BaseViewHolder> {

    public RankingAdapter(){
        super(R.layout.item_ranking, null);
    }

    @Override
    public void convert(BaseViewHolder holder, StudySubsidyPmBean data) {
        int position = holder.getLayoutPosition();
        setRankBadge(holder, position, data);
        // user_photo_defant is passed as the placeholder for the bordered avatar load.
        ImageLoader.getInstance().loadWithPlaceholderAndBorder(mContext, data.getHeadurl(), (ImageView) holder.getView(R.id.iv_ranking_head), R.drawable.user_photo_defant);
        holder.setText(R.id.tv_ranking_nick, data.getNickname());
        holder.setText(R.id.tv_ranking_niudu, "+" + data.getNiudun());
        // The format receives study_num first and the study duration second, so the placeholders
        // in str_ranking_content must take them in that order.
        holder.setText(R.id.tv_ranking_content, String.format(mContext.getString(R.string.str_ranking_content), data.getStudy_num(), data.getStudyDuration()));
    }

    // 设置排名徽章
    private void setRankBadge(BaseViewHolder holder, int position, StudySubsidyPmBean data) {
        TextView tvRank = (TextView) holder.getView(R.id.tv_ranking_num);
        switch (position) {
            case 0:
                holder.setVisible(R.id.iv_ranking_num, true);
                holder.setVisible(R.id.tv_ranking_num, false);
                holder.setImageResource(R.id.iv_ranking_num, R.drawable.icon_ranking1);
                break;
            case 1:
                holder.setVisible(R.id.iv_ranking_num, true);
                holder.setVisible(R.id.tv_ranking_num, false);
                holder.setImageResource(R.id.iv_ranking_num, R.drawable.icon_ranking2);
                break;
            case 2:
                holder.setVisible(R.id.iv_ranking_num, true);
                holder.setVisible(R.id.tv_ranking_num, false);
                holder.setImageResource(R.id.iv_ranking_num, R.drawable.icon_ranking3);
                break;
            default:
                holder.setVisible(R.id.iv_ranking_num, false);
                holder.setVisible(R.id.tv_ranking_num, true);
                holder.setText(R.id.tv_ranking_num, String.valueOf(NumberUtils.ceilToInt(data.getPm())));
                // The size check uses pm, not position: pm 1000 gets 15sp, pm 999 gets 16sp.
                if (data.getPm() > 999) {
                    tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                } else {
                    tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
                break;
        }
    }

}

package app.adapter;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.StudySubsidyPmBean;

import app.util.ImageLoader;
import app.util.NumberUtils;
import i.n.a.a0.n.c;
import i.n.a.a0.n.e;

public class RankingAdapter extends c<StudySubsidyPmBean, e> {

    public RankingAdapter(){
        super(R.layout.item_ranking, null);
    }

    @Override
    public void a(e holder, StudySubsidyPmBean data) {
        // Badges for the first three rows come from position alone, not from getPm(), so list
        // order decides who gets them.
        int position = holder.getLayoutPosition();
        setRankBadge(holder, position, data);
        ImageLoader.getInstance().loadWithPlaceholderAndBorder(x, data.getHeadurl(), (ImageView) holder.c(R.id.iv_ranking_head), R.drawable.user_photo_defant);
        holder.a(R.id.tv_ranking_nick, data.getNickname());
        holder.a(R.id.tv_ranking_niudu, "+" + data.getNiudun());
        // The format string receives the study count first, then the duration.
        holder.a(R.id.tv_ranking_content, String.format(x.getString(R.string.str_ranking_content), data.getStudy_num(), data.getStudyDuration()));
    }

    // 设置排名徽章
    private void setRankBadge(e holder, int position, StudySubsidyPmBean data) {
        TextView tvRank = (TextView) holder.c(R.id.tv_ranking_num);
        switch (position) {
            case 0:
                holder.b(R.id.iv_ranking_num, true);
                holder.b(R.id.tv_ranking_num, false);
                holder.c(R.id.iv_ranking_num, R.drawable.icon_ranking1);
                break;
            case 1:
                holder.b(R.id.iv_ranking_num, true);
                holder.b(R.id.tv_ranking_num, false);
                holder.c(R.id.iv_ranking_num, R.drawable.icon_ranking2);
                break;
            case 2:
                holder.b(R.id.iv_ranking_num, true);
                holder.b(R.id.tv_ranking_num, false);
                holder.c(R.id.iv_ranking_num, R.drawable.icon_ranking3);
                break;
            // From the fourth row on, the shown number is getPm() through NumberUtils.ceilToInt. A
            // getPm() above 999, e.g. 1000, gets 15sp instead of 16sp. Both branches set a size,
            // so none is left from an earlier bind.
            default:
                holder.b(R.id.iv_ranking_num, false);
                holder.b(R.id.tv_ranking_num, true);
                holder.a(R.id.tv_ranking_num, String.valueOf(NumberUtils.ceilToInt(data.getPm())));
                if (data.getPm() > 999) {
                    tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                } else {
                    tvRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
                break;
        }
    }

}

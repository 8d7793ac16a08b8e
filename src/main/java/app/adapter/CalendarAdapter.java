/*
 * Binds StudySubsidyItemBean values into item_calendar cells, starting with no list. A start item
 * only hides the cell content. Any other item gets its day number, a '+' count from the niudun
 * value, and a set of marker views plus a background. These are chosen by the current-day status
 * (-1, 0 or anything else) and by whether niudun is positive. Every status branch sets the
 * visibility of all five marker views and the background, so a recycled cell keeps nothing from
 * the item it showed before.
 */
package app.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.StudySubsidyItemBean;

import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class CalendarAdapter extends BaseQuickAdapter<StudySubsidyItemBean, BaseViewHolder> {

    public CalendarAdapter(){
        super(R.layout.item_calendar, null);
    }

    @Override
    public void convert(BaseViewHolder holder, StudySubsidyItemBean calendar) {
        // Start items only hide the content container; the inner views keep whatever they last
        // showed but stay out of sight.
        if (calendar.isStart()) {
            holder.setVisible(R.id.rl_calendar_content, false);
        } else {
            // Resets the day text to grey first, because only the positive-niudun branches below
            // turn it white; without this a recycled cell could keep white text.
            holder.setTextColor(R.id.tv_item_calendar_day, mContext.getResources().getColor(R.color.color999999));
            holder.setVisible(R.id.rl_calendar_content, true);
            holder.setText(R.id.tv_item_calendar_day, String.valueOf(calendar.getmDay()));
            holder.setText(R.id.tv_item_calendar_num, "+" + String.valueOf(NumberUtils.ceilToInt(calendar.getNiudun())));
            switch (calendar.getCurrentDayStatue()) {
                case -1:
                    holder.setVisible(R.id.iv_item_curr_day, false);
                    holder.setVisible(R.id.iv_item_calendar_center, false);
                    holder.setVisible(R.id.iv_item_calendar_center, false);
                    // Status -1 splits on niudun: above 0 shows the already mark, the count and
                    // the fc9c5e stroke with white day text; 0 or less shows the miss label on the
                    // ebebeb fill and keeps the grey day text.
                    if (calendar.getNiudun() > 0) {
                        holder.setVisible(R.id.tv_item_miss, false);
                        holder.setVisible(R.id.iv_item_calendar_already, true);
                        holder.setVisible(R.id.tv_item_calendar_num, true);
                        holder.setBackgroundRes(R.id.rl_calendar_content, R.drawable.shape_s_stroke_fc9c5e);
                        holder.setTextColor(R.id.tv_item_calendar_day, mContext.getResources().getColor(R.color.colorWhite));
                    } else {
                        holder.setVisible(R.id.tv_item_miss, true);
                        holder.setVisible(R.id.iv_item_calendar_already, false);
                        holder.setVisible(R.id.tv_item_calendar_num, false);
                        holder.setBackgroundRes(R.id.rl_calendar_content, R.drawable.shape_s_solid_ebebeb);
                    }
                    break;
                case 0:
                    holder.setVisible(R.id.tv_item_miss, false);
                    // Status 0 with positive niudun looks the same as status -1 with positive
                    // niudun; otherwise the current-day and center images show on the fc9c5e fill,
                    // with no count.
                    if (calendar.getNiudun() > 0) {
                        holder.setVisible(R.id.iv_item_calendar_center, false);
                        holder.setVisible(R.id.iv_item_curr_day, false);
                        holder.setVisible(R.id.iv_item_calendar_center, false);
                        holder.setVisible(R.id.iv_item_calendar_already, true);
                        holder.setVisible(R.id.tv_item_calendar_num, true);
                        holder.setBackgroundRes(R.id.rl_calendar_content, R.drawable.shape_s_stroke_fc9c5e);
                        holder.setTextColor(R.id.tv_item_calendar_day, mContext.getResources().getColor(R.color.colorWhite));
                    } else {
                        holder.setVisible(R.id.iv_item_calendar_center, true);
                        holder.setVisible(R.id.iv_item_curr_day, true);
                        holder.setVisible(R.id.iv_item_calendar_center, true);
                        holder.setVisible(R.id.iv_item_calendar_already, false);
                        holder.setVisible(R.id.tv_item_calendar_num, false);
                        holder.setBackgroundRes(R.id.rl_calendar_content, R.drawable.shape_s_solid_fc9c5e);
                    }
                    break;
                // Any other status shows only the center image on the ebebeb fill, whatever the
                // niudun value.
                default:
                    holder.setVisible(R.id.iv_item_curr_day, false);
                    holder.setVisible(R.id.tv_item_miss, false);
                    holder.setVisible(R.id.iv_item_calendar_already, false);
                    holder.setVisible(R.id.tv_item_calendar_num, false);
                    holder.setVisible(R.id.iv_item_calendar_center, true);
                    holder.setBackgroundRes(R.id.rl_calendar_content, R.drawable.shape_s_solid_ebebeb);
                    break;
            }
        }
    }

}

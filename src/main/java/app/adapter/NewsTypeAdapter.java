/*
 * Renders one row per message type with its name, icon, newest content, a formatted time and an
 * unread-count badge.
 */
package app.adapter;

import com.zennoria.myStudyroom.bean.NewsTypeBean;
import com.zennoria.myStudyroom.R;
import app.util.TimeUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * desc   : 消息类型adapter
 */
public class NewsTypeAdapter extends BaseQuickAdapter<NewsTypeBean, BaseViewHolder> {

	public NewsTypeAdapter() {
		super(R.layout.item_main_message,null);
	}

	@Override
	public void convert(BaseViewHolder helper, NewsTypeBean item) {
		helper.setText(R.id.tv_message_title, item.getTypename());
		helper.setImageResource(R.id.iv_sound, item.getDrawableId());
		// The count text is set before the visibility check, so it stays current even while the
		// badge is hidden.
		helper.setText(R.id.tv_message_count, String.valueOf(item.getDataOneNum()));
		// Zero or negative counts hide the badge; 1 to 9 use the red dot shape, and 10 or more
		// switch to the red1 shape, as a count of 12 would.
		if (item.getDataOneNum() > 0) {
			helper.setVisible(R.id.tv_message_count, true);
			if (item.getDataOneNum() >= 10) {
				helper.setBackgroundRes(R.id.tv_message_count, R.drawable.shape_dot_mesage_count_red1);//背景图片
			}else {
				helper.setBackgroundRes(R.id.tv_message_count, R.drawable.shape_dot_mesage_count_red);//背景图片
			}
		}else {
			helper.setVisible(R.id.tv_message_count, false);
		}
		helper.setText(R.id.tv_time, TimeUtils.formatTodayYesterday(item.getCreatetdate()));
		helper.setText(R.id.tv_message_content, item.getNewscontent());
	}
}

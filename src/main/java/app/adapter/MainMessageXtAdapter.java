/*
 * Binds notice rows: the title always shows, then either the text content or a banner picture,
 * chosen by whether the item has a banner URL. The picture is registered for click handling, and a
 * date header groups rows by the first ten characters of the creation time.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.R;
import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * desc   : 消息列表adapter
 */
public class MainMessageXtAdapter extends BaseQuickAdapter<MainMessageBean, BaseViewHolder> {

	public MainMessageXtAdapter() {
		super(R.layout.item_main_message_x_t,null);
	}

	@Override
	public void convert(BaseViewHolder helper, MainMessageBean item) {
		String title = item.getNewscontent();
		helper.setText(R.id.tv_message_title, item.getTitle());
		// Each branch sets the visibility of both the text and the picture frame, so a reused row
		// never shows both or neither; an empty or null URL means text.
		if (TextUtils.isEmpty(item.getBanner_url())) {
			helper.setText(R.id.tv_message_content, title);
			helper.setVisible(R.id.tv_message_content, true);
			helper.setVisible(R.id.rl_pic, false);
		}else {
			ImageLoader.getInstance().loadWithPlaceholderRes(mContext,item.getBanner_url(),(ImageView) helper.getView(R.id.iv_pic),R.drawable.place_holder);
			helper.setVisible(R.id.tv_message_content, false);
			helper.setVisible(R.id.rl_pic, true);
		}
		helper.addOnClickListener(R.id.iv_pic);
		int position = helper.getAdapterPosition();
		/** 当前消息日期 */
		String currentDateStr = null;
		/** 前一条信息日期 */
		String lastDateStr = null;
		String createTime = item.getCreatetdate();
		if (createTime != null && createTime.length() > 10)
			currentDateStr = createTime.substring(0, 10);
		TextView dateTextView = (TextView) helper.getView(R.id.tv_date);
		// The header shows on the first row, and on later rows only when the previous item's day
		// differs; a missing day on either side hides it.
		if (position >= 1) {
			MainMessageBean lastMessage = getItem(position - 1);
			if (lastMessage == null) {
				return;
			}
			String lastCreateTime = lastMessage.getCreatetdate();
			if (lastCreateTime != null && lastCreateTime.length() > 10)
				lastDateStr = lastCreateTime.substring(0, 10);
			if (currentDateStr != null && lastDateStr != null && !currentDateStr.equals(lastDateStr)) {
				dateTextView.setVisibility(View.VISIBLE);
				dateTextView.setText(currentDateStr);
			} else {
				dateTextView.setVisibility(View.GONE);
			}
		} else {
			dateTextView.setVisibility(View.VISIBLE);
			dateTextView.setText(currentDateStr);
		}
	}
}

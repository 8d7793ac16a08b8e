/*
 * Binds each message to a row with the avatar, the content rendered as HTML with the sender's
 * nickname coloured, an unread marker and a date header. The header compares the day part of this
 * item's time with the previous item's, so rows group under a date shown once per day.
 */
package app.adapter;

import android.text.Html;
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
 * desc   : 新消息页面adapter
 */
public class MainMessage2Adapter extends BaseQuickAdapter<MainMessageBean, BaseViewHolder> {


	public MainMessage2Adapter() {
		super(R.layout.item_main_message2,null);

	}

	@Override
	public void convert(BaseViewHolder helper, MainMessageBean item) {
		String nickName = item.getNickname();
		ImageLoader.getInstance().loadWithPlaceholderAndBorder(mContext,item.getHeadurl(),(ImageView)helper.getView(R.id.iv_sound),R.drawable.user_photo_defant);
		// String.replace colours every occurrence of the nickname; a null content makes replace
		// throw, which the catch only logs, leaving the content unchanged.
		String newsContent = item.getNewscontent();
		String color = mContext.getString(R.string.string_vest_text);
		try {
			// The nickname is wrapped in a font tag in the vest text color. An empty nickname
			// leaves the content as it is.
			if (!TextUtils.isEmpty(nickName))
			newsContent = newsContent.replace(nickName, "<font color=\"" + color + "\">" + nickName + "</font>");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The item stores the marked-up text.
		item.setNewscontent1(newsContent);
		helper.setText(R.id.tv_message_content, Html.fromHtml(newsContent));
		int position = helper.getAdapterPosition();
		/** 当前消息日期 */
		String currentDateStr = null;
		/** 前一条信息日期 */
		String lastDateStr = null;
		String createTime = item.getCreatetdate();
		// Only a time longer than ten characters yields a day string, namely its first ten
		// characters; shorter or null times leave it null.
		if (createTime != null && createTime.length() > 10)
			currentDateStr = createTime.substring(0, 10);

		// Only a newsread of exactly "0" shows the unread marker; null or any other value hides
		// it.
		if ("0".equals(item.getNewsread())) {
			helper.setVisible(R.id.tv_read_state, true);
		} else {
			helper.setVisible(R.id.tv_read_state, false);
		}
		TextView dateTextView = (TextView) helper.getView(R.id.tv_date);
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
			// The first row always shows the header, even when its day string is null.
			dateTextView.setVisibility(View.VISIBLE);
			dateTextView.setText(currentDateStr);
		}
	}
}

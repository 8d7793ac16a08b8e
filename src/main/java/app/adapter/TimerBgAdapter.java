/*
 * Shows timer background choices from drawable resource ids, marking with a check image the row
 * whose layout position equals selectedPosition.
 */
package app.adapter;

import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 计时器背景adapter
 */

public class TimerBgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
	public int selectedPosition = 0;

	/**
	 *
	 * @param selectedPosition 选中背景图
	 */
	public TimerBgAdapter(int selectedPosition) {
		super(R.layout.item_timer_bg,null);
		this.selectedPosition = selectedPosition;
	}

	@Override
	public void convert(BaseViewHolder helper, Integer item) {
		ImageLoader.getInstance().loadResourceWithPlaceholder(mContext, item.intValue(), (ImageView) helper.getView(R.id.iv_timer_bg));
		int position = helper.getLayoutPosition();
		// Every row sets the mark either way, so after selectedPosition changes the rows must be
		// rebound for the mark to move.
		if (selectedPosition == position) {
			helper.setVisible(R.id.iv_timer_bg_select, true);
		} else {
			helper.setVisible(R.id.iv_timer_bg_select, false);
		}
	}
}

package app.adapter;

import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import app.util.ImageLoader;
import i.n.a.a0.n.c;
import i.n.a.a0.n.e;

/**
 * 计时器背景adapter
 */

public class TimerBgAdapter extends c<Integer, e> {
	public int selectedPosition = 0;

	/**
	 *
	 * @param selectedPosition 选中背景图
	 */
	public TimerBgAdapter(int selectedPosition) {
		super(R.layout.item_timer_bg,null);
		// This is a zero-based row position compared against each row's layout position.
		this.selectedPosition = selectedPosition;
	}

	@Override
	public void a(e helper, Integer item) {
		ImageLoader.getInstance().loadResourceWithPlaceholder(x, item.intValue(), (ImageView) helper.c(R.id.iv_timer_bg));
		int position = helper.getLayoutPosition();
		// Only the row whose layout position equals selectedPosition passes true for the selection
		// marker.
		if (selectedPosition == position) {
			helper.b(R.id.iv_timer_bg_select, true);
		} else {
			helper.b(R.id.iv_timer_bg_select, false);
		}
	}
}

/*
 * Lists study check-in entries with their content and duration, each led by an oval dot filled
 * from the bgColor resource.
 */
package app.adapter;

import android.graphics.drawable.GradientDrawable;

import com.zennoria.myStudyroom.bean.ClockPageStudyBean;
import com.zennoria.myStudyroom.R;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * desc   : 学习打卡列表adapter
 */
public class StudySignAdapter extends BaseQuickAdapter<ClockPageStudyBean, BaseViewHolder> {
	/**
	 * Holds a color resource id, not a color value: convert resolves it with getColor, so a raw
	 * ARGB int would throw on lookup. A change shows only on rows bound afterwards.
	 */
	public int bgColor = R.color.learn_sign_bg1;

	public StudySignAdapter() {
		super(R.layout.item_study_sign,null);
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	@Override
	public void convert(BaseViewHolder helper, ClockPageStudyBean item) {
		GradientDrawable gdDot = new GradientDrawable();
		gdDot.setColor(mContext.getResources().getColor(bgColor));
		gdDot.setShape(GradientDrawable.OVAL);
		helper.setImageDrawable(R.id.iv_study_sign, gdDot);
		helper.setText(R.id.tv_study_content, item.getStudycontent());
		helper.setText(R.id.tv_study_time, item.getTimeLength());
	}
}

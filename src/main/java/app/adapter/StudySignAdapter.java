package app.adapter;

import android.graphics.drawable.GradientDrawable;

import com.zennoria.myStudyroom.bean.ClockPageStudyBean;
import com.zennoria.myStudyroom.R;
import i.n.a.a0.n.c;
import i.n.a.a0.n.e;

/**
 * desc   : 学习打卡列表adapter
 */
public class StudySignAdapter extends c<ClockPageStudyBean, e> {
	public int bgColor = R.color.learn_sign_bg1;

	public StudySignAdapter() {
		super(R.layout.item_study_sign,null);
	}

	/**
	 * Takes a color resource id, not a color value, because binding resolves it through getColor.
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	@Override
	public void a(e helper, ClockPageStudyBean item) {
		// The dot is rebuilt on every bind so it follows the current bgColor.
		GradientDrawable gdDot = new GradientDrawable();
		gdDot.setColor(x.getResources().getColor(bgColor));
		gdDot.setShape(GradientDrawable.OVAL);
		helper.a(R.id.iv_study_sign, gdDot);
		helper.a(R.id.tv_study_content, item.getStudycontent());
		helper.a(R.id.tv_study_time, item.getTimeLength());
	}
}

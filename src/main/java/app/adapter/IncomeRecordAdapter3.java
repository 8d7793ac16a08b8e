/*
 * Fills each withdrawal record row: the type picks the channel label, the state picks the status
 * text and icon, and the date and amount are copied in.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zennoria.myStudyroom.bean.IncomeRecordItem;
import com.zennoria.myStudyroom.R;
import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * desc   : 提现记录adapter
 */
public class IncomeRecordAdapter3 extends BaseQuickAdapter<IncomeRecordItem, BaseViewHolder> {

	public IncomeRecordAdapter3() {
		super(R.layout.item_income_record,null);
	}

	@Override
	public void convert(BaseViewHolder helper, IncomeRecordItem item) {
		String timeFormat;
		int isWithdrawal = item.getTixiantype();
		int state = item.getState();
		/** 记录类型,提现 */
		if (isWithdrawal == 10) {/** 微信 */
			helper.setText(R.id.tv_income_money, R.string.item_withdrawal_wx);
		} else {/** 支付宝 */
			helper.setText(R.id.tv_income_money, R.string.item_withdrawal_al);
		}
		/** 状态,1失败,10成功,其他审核中 */
		TextView stateTV = (TextView) helper.getView(R.id.tv_income_balance);
		switch (state) {
			case 1:
				/** 失败 */
				Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_warning);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its natural size first; without this the icon has no size to draw in.
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
				helper.setTextColor(R.id.tv_income_balance, mContext.getResources().getColor(R.color.color_FF6335));
				helper.setText(R.id.tv_income_balance, "提现失败");
				stateTV.setCompoundDrawables(null, null, nav_up, null);
				break;
			case 10:
				/** 成功 */
				helper.setTextColor(R.id.tv_income_balance, mContext.getResources().getColor(R.color.color_FF6335));
				helper.setText(R.id.tv_income_balance, "提现成功");
				// Clearing the drawable matters because rows are reused: a row that last showed a
				// failed record would otherwise keep the warning icon.
				stateTV.setCompoundDrawables(null, null, null, null);
				break;
			default:
				helper.setTextColor(R.id.tv_income_balance, mContext.getResources().getColor(R.color.color_FF6335));
				helper.setText(R.id.tv_income_balance, "提现审核中");
				stateTV.setCompoundDrawables(null, null, null, null);
				break;
		}
		timeFormat = item.getCreatetdate();
		helper.setText(R.id.tv_income_recharge_date, timeFormat);
		String money = NumberUtils.formatTwoDecimals(item.getSumofmoney());
		// The formatted amount is written as a plus sign, then the number, then 元.
		helper.setText(R.id.tv_income_recharge, "+" + money + "元");
	}
}

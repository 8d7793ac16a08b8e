/*
 * Lays out the daily check-in rewards: the row's position gives the day number and the reward
 * kind, and the item's signed flag switches each kind between its closed and open icon. Each of
 * the three show helpers sets both label visibilities and the icon, so reused rows never keep
 * stale state.
 */
package app.adapter;

import com.zennoria.myStudyroom.bean.SignLayoutBean;
import com.zennoria.myStudyroom.R;
import app.util.NumberUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * desc   : 签到奖励adapter
 */
public class SignPrizeAdapter extends BaseQuickAdapter<SignLayoutBean, BaseViewHolder> {
	public SignPrizeAdapter() {
		super(R.layout.item_sign_prize_one,null);
	}
	/**
	 * 显示礼包状态
	 */
	private void showGiftState(BaseViewHolder helper, boolean alreadySign) {
		helper.setVisible(R.id.tv_sign_prize_j_l, !alreadySign);
		helper.setVisible(R.id.tv_sign_prize_n_d, alreadySign);
		helper.setImageResource(R.id.iv_sign_prize, alreadySign ? R.drawable.icon_li_bao_open : R.drawable.icon_li_bao);
	}

	/**
	 * 显示红包状态
	 */
	private void showRedPacketState(BaseViewHolder helper, boolean alreadySign) {
		// Red packets never show the reward-kind label, signed or not.
		helper.setVisible(R.id.tv_sign_prize_j_l, false);
		helper.setVisible(R.id.tv_sign_prize_n_d, alreadySign);
		helper.setImageResource(R.id.iv_sign_prize, alreadySign ? R.drawable.icon_hong_bao_open : R.drawable.icon_hong_bao);
	}

	/**
	 * 显示宝箱状态
	 */
	private void showBoxState(BaseViewHolder helper, boolean alreadySign) {
		helper.setVisible(R.id.tv_sign_prize_j_l, !alreadySign);
		helper.setVisible(R.id.tv_sign_prize_n_d, alreadySign);
		helper.setImageResource(R.id.iv_sign_prize, alreadySign ? R.drawable.icon_bao_xiang_open : R.drawable.icon_bao_xiang);
	}

	@Override
	public void convert(BaseViewHolder helper, SignLayoutBean item) {
		// Positions are zero-based, so position 0 is labelled as day 1 through the str_x_day
		// format.
		int day = helper.getLayoutPosition();
		helper.setText(R.id.tv_sign_day, String.format(mContext.getString(R.string.str_x_day), day + 1));
		/** 设置奖励的钱 */
		helper.setText(R.id.tv_sign_prize_n_d, "+" + String.valueOf(NumberUtils.ceilToInt(item.getSumofmoney())));
		boolean alreadySign = item.isSign();
		// Positions 2 and 4, the third and fifth days, get gift packs, position 6 the box, and
		// every other position a red packet.
		switch (day) {
			case 2:
				/** 礼包奖励 */
				helper.setText(R.id.tv_sign_prize_j_l, "礼包奖励");
				showGiftState(helper, alreadySign);
				break;
			case 4:
				/** 礼包奖励 */
				helper.setText(R.id.tv_sign_prize_j_l, "礼包奖励");
				showGiftState(helper, alreadySign);
				break;
			case 6:
				/** 宝箱奖励 */
				helper.setText(R.id.tv_sign_prize_j_l, "宝箱奖励");
				showBoxState(helper, alreadySign);
				break;
			default:
				/** 红包奖励 */
				showRedPacketState(helper, alreadySign);
				break;
		}
	}
}

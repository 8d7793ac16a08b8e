/*
 * Binds withdrawal account options to item_withdrawal_method rows; convert sets nothing, so each
 * row shows the layout exactly as inflated, whatever the BindingStateBean holds.
 */
package app.adapter;

import com.zennoria.myStudyroom.bean.BindingStateBean;
import com.zennoria.myStudyroom.R;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * desc   : 提现账户选择
 */
public class WithdrawMethodAdapter extends BaseQuickAdapter<BindingStateBean, BaseViewHolder> {

	public WithdrawMethodAdapter() {
		super(R.layout.item_withdrawal_method,null);
	}

	@Override
	public void convert(BaseViewHolder helper, BindingStateBean item) {

	}
}

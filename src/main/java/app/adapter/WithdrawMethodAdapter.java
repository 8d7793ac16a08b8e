package app.adapter;

import com.zennoria.myStudyroom.bean.BindingStateBean;
import com.zennoria.myStudyroom.R;
import i.n.a.a0.n.c;
import i.n.a.a0.n.e;

/**
 * desc   : 提现账户选择
 */
public class WithdrawMethodAdapter extends c<BindingStateBean, e> {

	public WithdrawMethodAdapter() {
		super(R.layout.item_withdrawal_method,null);
	}

	@Override
	public void a(e helper, BindingStateBean item) {

	}
}

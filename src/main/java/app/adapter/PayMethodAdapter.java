package app.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.MineItemBean;

import i.n.a.a0.n.c;
import i.n.a.a0.n.e;

import java.util.List;

public class PayMethodAdapter extends c<MineItemBean, e> {

    public PayMethodAdapter(List<MineItemBean> list) {
        super(R.layout.item_dialog_pay, list);
    }

    @Override
    public void a(e holder, MineItemBean data) {
        holder.a(R.id.tv_pay_name, data.getName());
        holder.c(R.id.iv_pay, data.getIcon());
        // Every bind passes one of the two icons, chosen by isSelect, so neither state carries
        // over from another row.
        if (data.isSelect()) {
            holder.c(R.id.iv_pay_select, R.drawable.pay_select_y_icon);
        } else {
            holder.c(R.id.iv_pay_select, R.drawable.pay_select_n_icon);
        }

    }
}

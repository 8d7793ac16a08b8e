/*
 * Binds MineItemBean entries into item_dialog_pay rows: name, icon, and a selected or unselected
 * check image.
 */
package app.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.MineItemBean;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    public PayMethodAdapter(List<MineItemBean> list) {
        super(R.layout.item_dialog_pay, list);
    }

    @Override
    public void convert(BaseViewHolder holder, MineItemBean data) {
        holder.setText(R.id.tv_pay_name, data.getName());
        // getIcon supplies a drawable resource id, which is used directly as the image.
        holder.setImageResource(R.id.iv_pay, data.getIcon());
        // The check image is set in both cases, so a recycled row does not keep the previous
        // selection.
        if (data.isSelect()) {
            holder.setImageResource(R.id.iv_pay_select, R.drawable.pay_select_y_icon);
        } else {
            holder.setImageResource(R.id.iv_pay_select, R.drawable.pay_select_n_icon);
        }

    }
}

/*
 * Shows each string of the list as one total line in the gift view.
 */
package app.adapter;

import com.zennoria.myStudyroom.R;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class GiftTotalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GiftTotalAdapter() {
        super(R.layout.item_gift_total, null);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_gift_total, item);
    }
}

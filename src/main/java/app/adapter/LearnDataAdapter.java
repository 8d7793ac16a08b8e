/*
 * Binds study-material rows and shows a date header only where an item's date differs from the
 * previous item's. For example, dates A, A, B show headers on rows 0 and 2 only. The header check
 * reads the neighbour through getItem, so it depends on list order.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.LearnDataBean;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 学习资料
 */
public class LearnDataAdapter extends BaseQuickAdapter<LearnDataBean, BaseViewHolder> {


    public LearnDataAdapter() {
        super(R.layout.item_learn_data, null);
    }

    @Override
    public void convert(BaseViewHolder helper, LearnDataBean item) {
        helper.setText(R.id.tv_lean_content, item.getStudydata_content());

        int position = helper.getAdapterPosition();
        String currentTime = item.getCreatetdate();
        TextView dateTextView = helper.getView(R.id.tv_time);

        // Row 0 always shows its date, even a null one, because nothing comes before it.
        if (position >= 1) {
            LearnDataBean preItem = getItem(position - 1);
            // If the previous item cannot be found, the header's visibility is left as the
            // recycled view had it.
            if (preItem != null) {
                String preTime = preItem.getCreatetdate();
                // A null date on either side counts as no change, and the header is hidden.
                if (currentTime != null && preTime != null && !currentTime.equals(preTime)) {
                    dateTextView.setVisibility(View.VISIBLE);
                    dateTextView.setText(currentTime);
                } else {
                    dateTextView.setVisibility(View.GONE);
                }
            }
        } else {
            dateTextView.setVisibility(View.VISIBLE);
            dateTextView.setText(currentTime);
        }

    }
}

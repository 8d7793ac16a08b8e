/*
 * Lists saved plan strings, and marks one row as chosen by comparing each row's layout position
 * with selectedIndex. The host forwards clicks on the select and delete icons and must refresh
 * rows after changing the index.
 */
package app.adapter;

import com.zennoria.myStudyroom.R;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 历史计划
 */
public class HistoryPlanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as chosen until the host sets another index.
     */
    public int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public HistoryPlanAdapter() {
        super(R.layout.item_history_plan, null);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_history_select);
        // Only the row whose position equals selectedIndex gets the first icon. Every other row
        // gets the second icon.
        if (helper.getLayoutPosition() == selectedIndex) {
            helper.setImageResource(R.id.iv_history_select, R.drawable.icon_histroy_select1);
        } else {
            helper.setImageResource(R.id.iv_history_select, R.drawable.icon_histroy_select2);
        }
        helper.addOnClickListener(R.id.iv_history_delete);
        helper.setText(R.id.tv_item_history_plan, item);
    }


}

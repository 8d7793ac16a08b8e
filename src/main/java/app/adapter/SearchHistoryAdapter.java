package app.adapter;

import com.zennoria.myStudyroom.R;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * Lists past search terms, with a cancel icon on each row.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history, null);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_history_name, item);
        // The cancel icon is reported through the child click listener, so the host decides which
        // history entry to remove.
        holder.addOnClickListener(R.id.iv_cancel);
    }
}

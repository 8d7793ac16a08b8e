package app.adapter;

import androidx.annotation.Nullable;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

import java.util.List;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * Lists the options of a selection dialog. Each option shows its content text, colored by its show
 * type.
 */
public class SelectDialogAdapter extends BaseQuickAdapter<SelectItemBean, BaseViewHolder> {
    public SelectDialogAdapter(@Nullable List<SelectItemBean> data) {
        super(R.layout.item_select_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SelectItemBean item) {
        holder.setText(R.id.tv_select_item,item.getContent());
        // Only TYPE_LIGHT and TYPE_GRAY set a color. Any other show type sets none, so the text
        // keeps whatever color the view already has.
        switch (item.getShowType()){
            case SelectItemBean.TYPE_LIGHT:
                holder.setTextColor(R.id.tv_select_item,mContext.getResources().getColor(R.color.color_vest_text));
                break;
            case SelectItemBean.TYPE_GRAY:
                holder.setTextColor(R.id.tv_select_item,mContext.getResources().getColor(R.color.color999999));
                break;
        }
    }
}

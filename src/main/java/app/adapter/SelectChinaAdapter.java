/*
 * Lists region entries for a three-level picker that reuses the address item layout. selectedIndex
 * picks which of three names each item shows. Each item's own isSelect flag picks the highlight
 * colour.
 */
package app.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelChinaBean;

import java.util.List;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class SelectChinaAdapter extends BaseQuickAdapter<SelChinaBean, BaseViewHolder> {


    /**
     * Acts as the level switch. The host must refresh rows after changing it, because the text is
     * read only in convert.
     */
    public int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public SelectChinaAdapter(@androidx.annotation.Nullable List<SelChinaBean> data) {
        super(R.layout.item_select_address, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelChinaBean item) {
        // 0 shows the first-level name and 1 the second-level name. Any other value, including 3
        // or -1, falls through to the third-level name.
        if (selectedIndex == 0) {
            helper.setText(R.id.tv_address_name, item.getYiname());
        } else if (selectedIndex == 1) {
            helper.setText(R.id.tv_address_name, item.getErname());
        } else {
            helper.setText(R.id.tv_address_name, item.getSanname());
        }

        // Selected entries use the theme colour and the rest use the neutral dark colour, so the
        // host toggles isSelect and refreshes.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.color_vest_text));
        } else {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.color333333));
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

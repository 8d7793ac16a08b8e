/*
 * Lists address entries for a picker. selectedIndex chooses which field is shown: 0 shows the
 * parent name, and any other value shows the entry's own name.
 */
package app.adapter;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.AddressBean;

import java.util.List;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * The host sets this and then refreshes the list. It is not tied to any click inside the
     * adapter.
     */
    public int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public SelectAddressAdapter(@androidx.annotation.Nullable List<AddressBean> data) {
        super(R.layout.item_select_address, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBean item) {
        // Level 0 uses getParentname. Every other value, negative ones included, uses getName.
        if (selectedIndex == 0) {
            helper.setText(R.id.tv_address_name, item.getParentname());
        } else {
            helper.setText(R.id.tv_address_name, item.getName());
        }

    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

/*
 * Fills a select-item list with three fixed choices, woman, man and secrecy, carrying the codes
 * "1", "0" and "2", and lights the one whose text equals the keyword.
 */
package app.dialog;

import android.content.Context;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

public class SexSelectView extends SelectItemDialog {
    public String keyword = "";

    public SexSelectView(Context context) {
        super(context);
    }

    private void setupList() {
        // With no items loaded it returns at once, and loadItems applies the keyword once the
        // items exist.
        if (items == null || items.size() == 0) {
            return;
        }
        boolean needSetupDefault = true;
        for (SelectItemBean bean : items) {
            if (keyword.equals(bean.getContent())) {
                bean.setShowType(SelectItemBean.TYPE_LIGHT);
                needSetupDefault = false;
            } else {
                bean.setShowType(SelectItemBean.TYPE_GRAY);
            }
        }
        // When no content matches the keyword, index 2 is lit instead: the secrecy entry that
        // loadItems adds last. With the default empty keyword, that is how the list starts.
        if (needSetupDefault) {
            items.get(2).setShowType(SelectItemBean.TYPE_LIGHT);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        setupList();
    }

    @Override
    public void loadItems() {
        items.add(new SelectItemBean(getContext().getString(R.string.woman), SelectItemBean.TYPE_GRAY, "1"));
        items.add(new SelectItemBean(getContext().getString(R.string.man), SelectItemBean.TYPE_GRAY, "0"));
        items.add(new SelectItemBean(getContext().getString(R.string.secrecy), SelectItemBean.TYPE_GRAY, "2"));
        setupList();
    }

}

/*
 * Callbacks receiving one page of BillBean items with its page number, or an error.
 */
package app.view;

import com.zennoria.myStudyroom.bean.BillBean;

import java.util.List;

public interface BillListView {
    void showBills(List<BillBean> bills, int page);
    void onError();
}

/*
 * Callbacks that receive a BillDetailsBean to show, or a separate error signal.
 */
package app.view;

import com.zennoria.myStudyroom.bean.BillDetailsBean;

public interface BillDetailsView {
    void showBillDetails(BillDetailsBean details);
    void onError();
}

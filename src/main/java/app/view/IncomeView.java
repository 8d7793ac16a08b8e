/*
 * Callbacks receiving two strings and one numbered page of IncomeRecordItem records in one call,
 * plus loading.
 */
package app.view;

import com.zennoria.myStudyroom.bean.IncomeRecordItem;

import java.util.List;

public interface IncomeView {
    void showLoading();

    void showIncomeRecords(String first, String second, List<IncomeRecordItem> records, int page);

    void hideLoading();
}

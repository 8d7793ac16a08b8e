/*
 * Callbacks receiving EncourageInBean items with two ints and a double amount, plus loading and
 * error signals.
 */
package app.view;

import com.zennoria.myStudyroom.bean.EncourageInBean;

import java.util.List;

public interface EncourageView {
    void showLoading();

    void showEncourage(List<EncourageInBean> items, int first, int second, double amount);

    void hideLoading();

    void onError();
}

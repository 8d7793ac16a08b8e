package app.view;

import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;

/**
 * Callbacks to show a StarcoinBalanceBean balance and a HuodongBean, an empty state, and loading
 * show and hide.
 */
public interface StarcoinHuodongView {
    void showLoading();
    void showStarcoinBalance(StarcoinBalanceBean balance);
    void hideLoading();
    void showHuodong(HuodongBean huodong);
    void showEmpty();
}

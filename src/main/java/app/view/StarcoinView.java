package app.view;

import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;

/**
 * Callbacks to render a StarcoinBalanceBean and to show and hide loading.
 */
public interface StarcoinView {
    void showLoading();

    void showStarcoinBalance(StarcoinBalanceBean balance);

    void hideLoading();
}

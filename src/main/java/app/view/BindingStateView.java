/*
 * Callbacks for a screen listing binding states and a star-coin balance, with loading toggles and
 * a no-argument onNext signal.
 */
package app.view;

import com.zennoria.myStudyroom.bean.BindingStateBean;
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;

import java.util.List;

public interface BindingStateView {
    void onNext();

    void showLoading();

    void showStarcoinBalance(StarcoinBalanceBean balance);

    void hideLoading();

    void showBindingStateList(List<BindingStateBean> states);
}

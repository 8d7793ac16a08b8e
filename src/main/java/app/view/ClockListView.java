/*
 * Callbacks for a paged ClockSquareBean list that also shows UserDetailsBean data and reports a
 * successful like, plus loading and refresh-done signals.
 */
package app.view;

import com.zennoria.myStudyroom.bean.ClockSquareBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

import java.util.List;

public interface ClockListView {
    void showLikeSuccess();
    void showUserDetails(UserDetailsBean details);
    void showClockList(List<ClockSquareBean> items, int page);
    void showLoading();
    void hideLoading();
    void showRefreshDone();
}

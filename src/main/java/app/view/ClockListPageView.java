/*
 * Callbacks for a paged ClockSquareBean list: page data with its number, empty state, refresh
 * completion and loading toggles.
 */
package app.view;

import com.zennoria.myStudyroom.bean.ClockSquareBean;

import java.util.List;

public interface ClockListPageView {
    void showLoading();
    void showClockPage(List<ClockSquareBean> items, int page);
    void hideLoading();
    void showEmpty();
    void showRefreshDone();
}

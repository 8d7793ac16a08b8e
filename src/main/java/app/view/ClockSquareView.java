/*
 * Callbacks for paged ClockSquareBean results, with empty, error, refresh-done and loading
 * signals.
 */
package app.view;

import com.zennoria.myStudyroom.bean.ClockSquareBean;

import java.util.List;

public interface ClockSquareView {
    void showEmpty();
    void showClockSquares(List<ClockSquareBean> items, int page);
    void showLoading();
    void hideLoading();
    void showRefreshDone();
    void onError();
}

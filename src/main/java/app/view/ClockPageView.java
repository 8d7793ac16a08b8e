/*
 * Callbacks to render a ClockPageBean, hide loading and mark a refresh as done.
 */
package app.view;

import com.zennoria.myStudyroom.bean.ClockPageBean;

public interface ClockPageView {
    void showClockPage(ClockPageBean page);

    void hideLoading();

    void showRefreshDone();
}

/*
 * Callbacks for paged OfflineStudyBean results, with error and tip message strings, a no-data
 * state, an error signal and loading.
 */
package app.view;

import com.zennoria.myStudyroom.bean.OfflineStudyBean;

import java.util.List;

public interface OfflineStudyView {
    void showOfflineStudy(List<OfflineStudyBean> items, int page);

    void showLoading();

    void showOfflineError(String message);

    void showOfflineTip(String tip);

    void showNoData();

    void hideLoading();

    void onError();
}

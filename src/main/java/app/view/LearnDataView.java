/*
 * Callbacks for paged LearnDataBean items with page number, an empty state, and loading show and
 * hide.
 */
package app.view;

import com.zennoria.myStudyroom.bean.LearnDataBean;

import java.util.List;

public interface LearnDataView {
    void showEmpty();
    void showLearnData(List<LearnDataBean> items, int page);
    void showLoading();
    void hideLoading();
}

/*
 * One call delivers a title string, FreeGroupItemBean groups and FreeStudyContentBean contents
 * together; loading is shown and hidden separately.
 */
package app.view;

import com.zennoria.myStudyroom.bean.FreeGroupItemBean;
import com.zennoria.myStudyroom.bean.FreeStudyContentBean;

import java.util.List;

public interface FreeStudyView {
    void showLoading();

    void showFreeStudy(String title, List<FreeGroupItemBean> groups, List<FreeStudyContentBean> contents);

    void hideLoading();
}

/*
 * Callbacks that receive a FreeStudyGroupBean list together with a FreeStudyContentBean list in
 * one call, plus loading show and hide.
 */
package app.view;

import com.zennoria.myStudyroom.bean.FreeStudyContentBean;
import com.zennoria.myStudyroom.bean.FreeStudyGroupBean;

import java.util.List;

public interface FreeStudyGroupView {
    void showLoading();

    void showFreeStudyGroups(List<FreeStudyGroupBean> groups, List<FreeStudyContentBean> contents);

    void hideLoading();
}

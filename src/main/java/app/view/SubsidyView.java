package app.view;

import com.zennoria.myStudyroom.bean.StudySubsidyBean;
import com.zennoria.myStudyroom.bean.SuccessBean;

/**
 * Callbacks to render a StudySubsidyBean and a SuccessBean result, and to show and hide loading.
 */
public interface SubsidyView {
    void showLoading();

    void showSubsidy(StudySubsidyBean subsidy);

    void hideLoading();

    void showSubsidySuccess(SuccessBean success);
}

package app.view;

import com.zennoria.myStudyroom.bean.StudySubsidyPmBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

import java.util.List;

/**
 * Callbacks for StudySubsidyPmBean lists, delivered paged with a number or as a whole list, plus
 * UserDetailsBean data, loading and error signals.
 */
public interface SubsidyPmView {
    void showLoading();

    void showUserDetails(UserDetailsBean details);

    void hideLoading();

    void showSubsidyPm(List<StudySubsidyPmBean> items, int page);

    void showSubsidyPmList(List<StudySubsidyPmBean> items);

    void onError();
}

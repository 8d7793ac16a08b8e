/*
 * Callbacks to show and hide loading and to render an ArchivesBean.
 */
package app.view;

import com.zennoria.myStudyroom.bean.ArchivesBean;

public interface ArchivesView {
    void showLoading();

    void showArchives(ArchivesBean archives);

    void hideLoading();
}

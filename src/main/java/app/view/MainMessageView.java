/*
 * Callbacks for paged MainMessageBean lists, with loading, refresh-done, error and back signals;
 * getContactsView is the only method returning data, a FragmentManager.
 */
package app.view;

import com.zennoria.myStudyroom.bean.MainMessageBean;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public interface MainMessageView {
    void onBack();

    void showLoading();

    void hideLoading();

    void showMainMessages(List<MainMessageBean> messages, int page);

    FragmentManager getContactsView();

    void showRefreshDone();

    void onError();
}

/*
 * Callbacks for a message screen: two counts, a MainMessageListBean with two ints, a QuickBean at
 * a position, empty, refresh, error and retry signals, loading, and a FragmentManager getter.
 */
package app.view;

import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.QuickBean;

import androidx.fragment.app.FragmentManager;

public interface MessageView {
    void showLoading();

    void showCounts(int first, int second);

    void showMessageList(MainMessageListBean messages, int first, int second);

    void showQuickMessage(QuickBean quick, int position);

    void hideLoading();

    void showEmpty();

    void showRefreshDone();

    FragmentManager getContactsView();

    void onError();

    void onRetry();
}

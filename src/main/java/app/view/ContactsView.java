/*
 * Callbacks for a contacts screen that may receive a contact list, self-study entries, a
 * QuickBean, user details or a bare int code, plus empty, error and loading signals.
 */
package app.view;

import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.SelfStudyBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

public interface ContactsView {
    void showEmpty();
    void showQuick(QuickBean quick);
    void showUserDetail(UserDetailBean detail);
    void showCode(int code);
    void showLoading();
    void showContacts(List<ContactsBean> contacts);
    void showSelfStudy(List<SelfStudyBean> selfStudies);
    void hideLoading();
    void onError();
}

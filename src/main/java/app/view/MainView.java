/*
 * Callbacks for a main screen covering rooms, orders, gifts, managers and user details, along with
 * loading, refresh, empty, title, menu and back signals.
 */
package app.view;

import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.GiftItemBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

public interface MainView {
    void onKeyBack();

    void onMenuOpen();

    void dismissLoading();

    void showRoomCreated(CreatRoomBean room);

    void showOrderInfo(String first, String second, String third, int count, String fourth);

    void showUserDetail(UserDetailBean detail);

    /**
     * The gift total arrives as a double alongside the GiftItemBean list.
     */
    void showGiftTotal(double total, List<GiftItemBean> gifts);

    /**
     * Pairs with dismissLoading above; this interface declares no hideLoading.
     */
    void showLoading();

    void showManagers(List<GroupMemberBean.GlyBean> managers);

    /**
     * Same GlyBean type as showManagers, but with a page number for paging.
     */
    void showManagerPage(List<GroupMemberBean.GlyBean> managers, int page);

    void showRefreshDone();

    void showEmpty();

    void showTitle(String title);

    void showGiftSent(int count);
}

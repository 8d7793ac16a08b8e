/*
 * Callbacks for a group-member screen: GlyBean manager lists, member count, user details,
 * nickname, avatar, all-mute switch state and loading.
 */
package app.view;

import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

public interface GroupMemberView {
    void dismissLoading();
    void showUserDetail(UserDetailBean detail);
    /**
     * The count arrives as a long, unlike the int counts in the other callbacks.
     */
    void showMemberCount(long count);
    void showLoading();
    /**
     * Delivers managers without a page number, unlike showManagers just below.
     */
    void updateMember(List<GroupMemberBean.GlyBean> managers);
    void showManagers(List<GroupMemberBean.GlyBean> managers, int page);
    void hideLoading();
    void showNickname(String nickname);
    void showAvatar(String avatar);
    void setAllMuteSwitch(boolean checked);
}

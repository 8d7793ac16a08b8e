/*
 * Callbacks for a HuodongBean screen with text, flag, count and loading, plus refresh, login-done,
 * invite-code and bind-phone signals.
 */
package app.view;

import com.zennoria.myStudyroom.bean.HuodongBean;

public interface HuodongView {
    void onRefresh();
    void showLoading();
    void showHuodong(HuodongBean huodong);
    void showText(String text);
    void showFlag(boolean flag);
    void showCount(int count);
    void hideLoading();
    void openInviteCode();
    void onLoginDone();
    void openBindPhone();
}

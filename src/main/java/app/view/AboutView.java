/*
 * Callbacks for a screen showing about text with an AboutBean, sign-in front data, success
 * results, share completion and remind-state changes, plus loading toggles.
 */
package app.view;

import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.SigninFrontBean;
import com.zennoria.myStudyroom.bean.SuccessBean;

public interface AboutView {
    void onShareDone();
    void showLoading();
    void showSigninFront(SigninFrontBean signinFront);
    void showSuccess(SuccessBean success);
    void showAbout(String text, AboutBean about);
    void hideLoading();
    void onRemindStateChanged();
}

/*
 * Validates a phone and password, sends a password login with the encrypted password and device
 * details, and on success saves the session and picks the next view step from the invitation flag.
 * The phone is stored before sending so onSuccess can save it with the response. A registration
 * promotion is fetched through its own callback, and updateSubmitState toggles the submit flag
 * from the two fields.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.LessonApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.client.core.chat.ImManager;
import app.client.core.chat.callback.LoginCallback;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.CryptoUtils;
import app.util.DeviceInfo;
import app.view.HuodongDetailView;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.LoginBean;

public class LoginPresenter extends ContextRef<HuodongDetailView> implements ResponseCallback {
    public LessonApi loginRepository;
    public LoginPresenter() {
        loginRepository = new LessonApi();
    }
    private void loginRemote(String phone, String password) {
        ImManager.login(phone, password, new LoginCallback() {

            @Override
            public void onSuccess(Object o) {
            }


            @Override
            public void onError(String data, int code, String desc) {
                String errorMsg = "login failed. code: " + code + " errmsg: " + desc;
            }
        });
    }
    /**
     * Phone of the last login that passed validation; onSuccess reads it when saving the session.
     */
    public String phone = null;
    private boolean validateInput(String phone, String password) {
        // phone must not be null, since its length is read directly; each failed check shows a
        // message on the view and stops the request.
        if (phone.length() != 11) {
            ref.get().showDetailText("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ref.get().showDetailText("密码不能为空");
            return false;
        }
        // Runs after the empty check, so a password needs at least 6 characters.
        if (password.length()<6) {
            ref.get().showDetailText("请输入正确的密码");
            return false;
        }
        return true;
    }
    public void loadRegisterPromotion(){
        loginRepository.getActivityShow("zhuce", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int taskFlag) {
                HuodongBean huodongBean = (HuodongBean) result.getResult();
                // Returns silently when no view reference is held or the server sent no bean.
                if (ref == null || huodongBean == null){
                    return;
                }
                ref.get().showHuodongDetail(huodongBean);
            }

            @Override
            public void onFailure(int taskFlag) {

            }

            @Override
            public void onError(ResultWrapper result,int taskFlag) {

            }
        });
    }

    public void loginWithPassword(String phone, String password) {
        if (validateInput(phone, password)) {
            this.phone = phone;
            // The password is sent only in encrypted form, along with the session client id, the
            // device id and the platform.
            loginRepository.phoneLogin(phone, CryptoUtils.encrypt(password), SessionManager.clientId, DeviceInfo.getDeviceId(context), DeviceInfo.platform, this);
        }
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskFlag) {
        if (result.getResult() == null){
            return;
        }
        LoginBean resp = (LoginBean) result.getResult();
        // Without a context neither the session is saved nor the view told.
        if (context == null){
            return;
        }
        SessionManager.saveLogin(context, resp,phone);
        // Any nonzero invitation flag leads to showDetailEmpty; only zero leads to
        // showDetailRefreshDone.
        if(resp.getYesOrNoinvitation() != 0){
            ref.get().showDetailEmpty();
        }else {
            ref.get().showDetailRefreshDone();
        }
    }

    @Override
    public void onFailure(int taskFlag) {

    }

    public void updateSubmitState(String phone,String password){
        // True only when both fields are non-empty; lengths are not checked until validateInput.
        if (TextUtils.isEmpty(password)||TextUtils.isEmpty(phone)){
            ref.get().showDetailFlag(false);
        }else {
            ref.get().showDetailFlag(true);
        }
    }

    @Override
    public void onError(ResultWrapper result,int taskFlag) {
    }


}

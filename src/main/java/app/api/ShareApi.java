/*
 * Handles sign-up: checkPhone (tag 3), getVerificationCode (tag 2) and register (tag 1), plus an
 * activity lookup fixed at tag 4. register adds SessionManager.clientId and getVerificationCode
 * adds SessionManager.deviceName, both read when the call is built.
 */
package app.api;

import app.live.SessionManager;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ShareApi extends MemberApi {
    public void register(String phone, String verificationCode, String loginPassword, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().register(phone, verificationCode, loginPassword, SessionManager.clientId), callback, 1);
    }

    public void checkPhone(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().checkPhone(phone), callback, 3);
    }

    public void getVerificationCode(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getVerificationCode(phone, SessionManager.deviceName), callback, 2);
    }

    /**
     * This two-argument overload sits beside the inherited three-argument one and forwards to it
     * with tag 4.
     */
    public void getActivityShow(String activityCode, ResponseCallback callback) {
        super.getActivityShow(activityCode, callback, 4);
    }
}

/*
 * Queries a phone's binding state under tag 1 and binds a social account under tag 2. Both
 * bindSocialAccount overloads build the same service call.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class CartApi extends DataLoader {


    public void getBindingState(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getBindingState(phone), callback, 1);
    }

    public void bindSocialAccount(String phone, String avatar, String openId, String openType, String dsNickname, String verificationCode, String state, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().bindSocialAccount(phone, avatar, openId, openType, dsNickname, verificationCode, state), callback, 2);
    }

    public void bindSocialAccount(String phone, String openId, String openType, String verificationCode, String state,
                           ResponseCallback callback) {
        // With no avatar or nickname supplied, those two slots receive the literal string "null".
        // The request keeps tag 2, like the full overload.
        NetManager.getInstance().enqueue(load().bindSocialAccount(phone, "null", openId, openType,
                "null", verificationCode, state), callback, 2);
    }
}

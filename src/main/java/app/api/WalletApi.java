/*
 * Sign-in requests for one phone: getSigninFront (tag 1), signIn (2), shareSignIn (3) and
 * closeOpenRemind (4). closeOpenRemind also sends a remindState string.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class WalletApi extends DataLoader {
    public void signIn(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().signIn(phone), callback, 2);
    }

    public void getSigninFront(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSigninFront(phone), callback, 1);
    }

    public void shareSignIn(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().shareSignIn(phone), callback, 3);
    }

    public void closeOpenRemind(String phone, String remindState, ResponseCallback callback) {
        // remindState is forwarded as the caller gives it, with no checking here.
        NetManager.getInstance().enqueue(load().closeOpenRemind(phone, remindState), callback, 4);
    }
}

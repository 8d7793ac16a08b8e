package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class WalletApi extends DataLoader {
    public void fetchWallet(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().signIn(sessionId), callback, 2);
    }

    public void walletDetail(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSigninFront(sessionId), callback, 1);
    }

    public void withdrawWallet(String password, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().shareSignIn(password), callback, 3);
    }

    public void transferWallet(String newPhone, String password, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().closeOpenRemind(newPhone, password), callback, 4);
    }
}

package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class WalletApi extends DataLoader {
    public void fetchWallet(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getWallet(sessionId), callback, 2);
    }

    public void walletDetail(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getWalletDetail(sessionId), callback, 1);
    }

    public void withdrawWallet(String password, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().withdraw(password), callback, 3);
    }

    public void transferWallet(String newPhone, String password, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().transferWallet(newPhone, password), callback, 4);
    }
}

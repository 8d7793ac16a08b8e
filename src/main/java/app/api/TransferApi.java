package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class TransferApi extends DataLoader {
    public void transfer(String sessionId, String productId, String type, String originNo, String newNo, String deviceModel, ResponseCallback callback, int tag) {
        NetManager.getInstance().enqueue(load().bindPayAccount(sessionId, productId, type, originNo, newNo, deviceModel), callback, tag);
    }


}

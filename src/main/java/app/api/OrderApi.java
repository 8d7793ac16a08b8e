package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class OrderApi extends DataLoader {
    public void submitOrder(String extensionCode, String encryptProductIdArray, String paymentMethod, int source, int actionSource, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getOfflineStudyList(extensionCode, encryptProductIdArray, paymentMethod, Integer.valueOf(source), Integer.valueOf(actionSource)), callback, 0);
    }

    public void fetchOrders(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSelChinaList(), callback, 1);
    }
}

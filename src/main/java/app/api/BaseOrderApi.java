package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class BaseOrderApi extends SimpleApi {

    public void fetchOrderList(String uType, String orderType, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getTimeClockUserDetails(uType, orderType), callback, 30);
    }

    public void cancelOrder(String uType, String orderId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().plusLearningPartner(uType, orderId), callback, 5);
    }
}

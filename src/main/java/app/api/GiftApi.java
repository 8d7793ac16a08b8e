package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class GiftApi extends DataLoader {
    public void fetchGift(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getRechargeList(sessionId), callback, 1);
    }

    public void sendGift(String sessionId, String languageType, String type, String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().payWithWx(sessionId, languageType, type, phone), callback, 1);
    }

    public void claimGift(String sessionId, String languageType, String type, String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().savePayment(sessionId, languageType, type, phone), callback, 1);
    }
}

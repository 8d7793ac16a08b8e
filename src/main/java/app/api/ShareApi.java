package app.api;

import app.live.SessionManager;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ShareApi extends MemberApi {
    public void fetchShare(String accessCode, String orderId, String orderItemKeyId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().register(accessCode, orderId, orderItemKeyId, SessionManager.clientId), callback, 1);
    }

    public void shareStatus(String sharekey, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().checkPhone(sharekey), callback, 3);
    }

    public void shareReward(String sharekey, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getVerificationCode(sharekey, SessionManager.deviceName), callback, 2);
    }

    public void shareList(String orderIdSN, ResponseCallback callback) {
        super.request(orderIdSN, callback, 4);
    }
}

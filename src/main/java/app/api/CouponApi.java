package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class CouponApi extends DataLoader {
    public void fetchCoupon(String sessionId, String productKeyId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().checkText(sessionId,productKeyId), callback, 1);
    }
}

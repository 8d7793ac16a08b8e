/*
 * Sends a piece of text content together with the sender's phone to the checkText service call,
 * under tag 1.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class CouponApi extends DataLoader {
    public void checkText(String phone, String content, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().checkText(phone,content), callback, 1);
    }
}

/*
 * Lists recharge options and starts a payment through either payWithWx or savePayment. The two
 * payment calls take the same four values, and all three requests carry tag 1.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class GiftApi extends DataLoader {
    public void getRechargeList(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getRechargeList(phone), callback, 1);
    }

    public void payWithWx(String phone, String identification, String id, String couponId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().payWithWx(phone, identification, id, couponId), callback, 1);
    }

    public void savePayment(String phone, String identification, String id, String couponId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().savePayment(phone, identification, id, couponId), callback, 1);
    }
}

/*
 * Adds two requests, tagged 30 and 5, on top of SimpleApi's reward list, which uses tag 21.
 * FeedbackApi, MessageApi and ProfileApi extend this class, so they inherit all three calls.
 */
package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class BaseOrderApi extends SimpleApi {

    public void getTimeClockUserDetails(String phone, String bdjrPhone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getTimeClockUserDetails(phone, bdjrPhone), callback, 30);
    }

    public void plusLearningPartner(String loginPhone, String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().plusLearningPartner(loginPhone, phone), callback, 5);
    }
}

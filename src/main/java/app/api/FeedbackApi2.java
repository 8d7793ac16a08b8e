/*
 * Sends one praise-and-reward request for an admin phone and the user's phone through the shared
 * NetManager, with integer 10.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class FeedbackApi2 extends DataLoader {
    public void praiseAndReward(String adminPhone, String myPhone, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().praiseAndReward(adminPhone, myPhone), responseCallback,10);
    }
}

/*
 * Fetches the reward management list for a phone with tag 21. BaseOrderApi builds on this class.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class SimpleApi extends DataLoader {
    public void getRewardManageList(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getRewardManageList(phone), callback, 21);
    }
}

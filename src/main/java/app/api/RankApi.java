/*
 * Pages through the encouragement entries a phone received in a group, using tag 23. pageNum comes
 * before pageSize in both the signature and the call.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class RankApi extends DataLoader {
    public void getReceivedEncourageList(String phone, String groupId, int pageNum, int pageSize, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getReceivedEncourageList(phone, groupId, Integer.valueOf(pageNum), Integer.valueOf(pageSize)), callback, 23);
    }
}

/*
 * Makes the same home-page list and group-addition calls as AccountApi, with the same tags 1 and
 * 2. The difference is that the caller supplies selCondition instead of the literal "null".
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class InviteApi extends DataLoader {
    public void getHomePageList(String pageSize, String pageNum, String selCondition, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getHomePageList(pageSize, pageNum, selCondition), callback, 1);
    }

    public void getSelAddition(String groupId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSelAddition(groupId), callback, 2);
    }
}

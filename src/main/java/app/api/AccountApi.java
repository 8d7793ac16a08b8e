/*
 * Wraps five server requests. Each one builds a call from the service returned by load() and hands
 * it to NetManager's shared instance with the caller's callback and a fixed integer tag. The tags
 * run 1 through 5, with none repeated.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class AccountApi extends DataLoader {
    public void getHomePageList(String pageSize, String pageNum, ResponseCallback callback) {
        // The third query argument is the literal four-letter string "null", not a null reference.
        NetManager.getInstance().enqueue(load().getHomePageList(pageSize, pageNum, "null"), callback, 1);
    }

    public void getSelAddition(String groupId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSelAddition(groupId), callback, 2);
    }

    public void getBannerList(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getBannerList(), callback, 5);
    }

    public void studyAbnormalOut(String stId,String stGroupId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().studyAbnormalOut(stId,stGroupId), callback, 4);
    }

    public void getQuickAddition(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getQuickAddition(), callback, 3);
    }
}

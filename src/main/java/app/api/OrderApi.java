/*
 * Searches offline study rooms by level, level code and title under tag 0, and fetches the
 * getSelChinaList data under tag 1.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class OrderApi extends DataLoader {
    public void getOfflineStudyList(String level, String levelCode, String studyRoomTitle, int pageNum, int pageSize, ResponseCallback callback) {
        // Here pageNum comes before pageSize in both the signature and the call, the reverse of
        // the order used by ExchangeApi and PointApi.
        NetManager.getInstance().enqueue(load().getOfflineStudyList(level, levelCode, studyRoomTitle, Integer.valueOf(pageNum), Integer.valueOf(pageSize)), callback, 0);
    }

    public void getSelChinaList(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSelChinaList(), callback, 1);
    }
}

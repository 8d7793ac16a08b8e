/*
 * Pages through a phone's study data under tag 1 and calls clearAll for that phone under tag 2.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class VersionApi extends DataLoader {
    public void getStudyData(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        // The paging ints are boxed with Integer.valueOf and sent pageSize first.
        NetManager.getInstance().enqueue(load().getStudyData(phone, Integer.valueOf(pageSize), Integer.valueOf(pageNum)), callback, 1);
    }

    public void clearAll(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().clearAll(phone), callback, 2);
    }
}

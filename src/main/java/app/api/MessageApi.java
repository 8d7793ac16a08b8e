/*
 * Lists, shows and claims study subsidies for a phone under tags 1, 2 and 3. It inherits the
 * BaseOrderApi and SimpleApi requests, tagged 30, 5 and 21.
 */
package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class MessageApi extends BaseOrderApi {

    public void getStudySubsidyPmList(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        // The paging ints pass straight into the call, pageSize first.
        NetManager.getInstance().enqueue(load().getStudySubsidyPmList(phone, pageSize, pageNum), callback, 1);
    }

    public void getStudySubsidyList(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStudySubsidyList(phone), callback, 2);
    }

    public void receiveStudySubsidy(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().receiveStudySubsidy(phone), callback, 3);
    }
}

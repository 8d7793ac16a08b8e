/*
 * Fetches two kinds of paged bill list, plus one bill's details by bill number.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class PointApi extends DataLoader {
    public void getBillList(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        // getBillList and getBillDetails both use tag 1, while getMoneyBillList uses 3.
        NetManager.getInstance().enqueue(load().getBillList(phone, Integer.valueOf(pageSize), Integer.valueOf(pageNum)), callback, 1);
    }

    public void getMoneyBillList(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getMoneyBillList(phone, Integer.valueOf(pageSize), Integer.valueOf(pageNum)), callback, 3);
    }

    public void getBillDetails(String billNum, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getBillDetails(billNum), callback, 1);
    }
}

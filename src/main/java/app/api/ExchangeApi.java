/*
 * Groups wallet-side requests under tags 1 to 5: balance, income records, withdrawal records,
 * exchangeNiudun and exchange records. It inherits MemberApi's activity-code constants and its
 * getActivityShow, whose tag is chosen by the caller.
 */
package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ExchangeApi extends MemberApi {
    public void getStarcoinBalance(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStarcoinBalance(phone), callback, 1);
    }

    public void getIncomeRecordList(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        // The paging ints are boxed with Integer.valueOf, and pageSize goes before pageNum. All
        // three record lists in this class use that same order.
        NetManager.getInstance().enqueue(load().getIncomeRecordList(phone, Integer.valueOf(pageSize), Integer.valueOf(pageNum)), callback, 2);
    }

    public void getWithdrawalRecordList(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getWithdrawalRecordList(phone, Integer.valueOf(pageSize), Integer.valueOf(pageNum)), callback, 3);
    }

    public void exchangeNiudun(String phone, String niudunNum, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().exchangeNiudun(phone, niudunNum), callback, 4);
    }

    public void getExchangeRecordList(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getExchangeRecordList(phone, Integer.valueOf(pageSize), Integer.valueOf(pageNum)), callback, 5);
    }
}

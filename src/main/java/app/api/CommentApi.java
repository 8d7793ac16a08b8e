/*
 * Extends TransferApi's pay-account binding with three requests: balance (tag 0), withdrawal
 * account (tag 1) and withdrawal (tag 3). The inherited bindPayAccount takes its tag from the
 * caller.
 */
package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class CommentApi extends TransferApi {
    public void getStarcoinBalance(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStarcoinBalance(phone), callback, 0);
    }

    public void getWithdrawalAccount(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getWithdrawalAccount(phone), callback, 1);
    }

    public void withdrawal(String phone, String withdrawalMoney, String tixianType, ResponseCallback callback) {
        // withdrawalMoney and tixianType are forwarded as strings exactly as given, with no
        // parsing here.
        NetManager.getInstance().enqueue(load().withdrawal(phone, withdrawalMoney, tixianType), callback, 3);
    }
}

/*
 * Gathers several requests: paging the learn list, deleteLearn, group additions, lianmai user
 * details, the service center list, readAll and a group password check. They are tagged 1 through
 * 7 with none repeated.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class TaskApi extends DataLoader {
    public void getMyLearnList(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getMyLearnList(phone, Integer.valueOf(pageSize), Integer.valueOf(pageNum)), callback, 1);
    }

    public void deleteLearn(String phone, String learnPhone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().deleteLearn(phone, learnPhone), callback, 2);
    }

    public void getSelAddition(String groupId, ResponseCallback callback) {
        // Same service call as AccountApi.getSelAddition, but under tag 4 rather than 2.
        NetManager.getInstance().enqueue(load().getSelAddition(groupId), callback, 4);
    }

    public void getLianmaiUserDetails(String phone, ResponseCallback callback) {
        // Only phone carries a real value here. The other three slots get the literal string
        // "null", whereas FeedbackApi sends real values, including SessionManager.phone.
        NetManager.getInstance().enqueue(load().getLianmaiUserDetails(phone, "null", "null", "null"), callback, 3);
    }

    public void getServiceCenterList(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServiceCenterList(), callback, 5);
    }

    public void readAll(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().readAll(phone), callback, 6);
    }

    public void checkPassword(String groupId, String password, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().checkPassword(groupId, password), callback, 7);
    }
}

package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class TaskApi extends DataLoader {
    public void fetchTasks(String sessionId, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getMyLearnList(sessionId, Integer.valueOf(page), Integer.valueOf(pageCount)), callback, 1);
    }

    public void completeTask(String sessionId, String taskId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().deleteLearn(sessionId, taskId), callback, 2);
    }

    public void taskDetail(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSelAddition(sessionId), callback, 4);
    }

    public void startTask(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getLianmaiUserDetails(sessionId, "null", "null", "null"), callback, 3);
    }

    public void taskList(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServiceCenterList(), callback, 5);
    }

    public void taskHistory(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().readAll(sessionId), callback, 6);
    }

    public void rateTask(String sessionId, String content, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().checkPassword(sessionId, content), callback, 4);
    }
}

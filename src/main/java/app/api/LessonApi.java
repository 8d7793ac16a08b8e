package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class LessonApi extends MemberApi {
    public void submitVote(String phone, String courseId, String timeStamp, String screenId, String category, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().phoneLogin(phone, courseId, timeStamp, screenId, category, "yiqizixi"), responseCallback, 1);
    }

    public void startVote(String courseId,ResponseCallback responseCallback){
        request(courseId,responseCallback,4);
    }
}

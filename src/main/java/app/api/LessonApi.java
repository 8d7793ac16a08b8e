/*
 * Adds password login and the activity-show lookup on top of MemberApi, and both enqueue through
 * NetManager.
 */
package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class LessonApi extends MemberApi {
    public void phoneLogin(String phone, String loginPassword, String cid, String deviceId, String brand, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().phoneLogin(phone, loginPassword, cid, deviceId, brand, "yiqizixi"), responseCallback, 1);
    }

    public void getActivityShow(String activityCode,ResponseCallback responseCallback){
        // Same delegation as CourseApi.getActivityShow, also with integer 4.
        getActivityShow(activityCode,responseCallback,4);
    }
}

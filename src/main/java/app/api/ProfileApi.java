package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ProfileApi extends BaseOrderApi {
    public void updateProfile(String realname, String sex, String remark, int live, int liveSom, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getClockSquareList(realname, sex, remark, live, liveSom), callback, 1);
    }

    public void changePassword(String oldPassword, String newPassword, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().deletePunchClock(oldPassword, newPassword), callback, 3);
    }

    public void uploadAvatar(String languageType, String sessionId, String base64Url, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().punchClockLike(languageType, sessionId, base64Url), callback, 2);
    }
}

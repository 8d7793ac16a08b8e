/*
 * Fetches about-page content by identification and submits an invite code for a phone. Both
 * requests go to NetManager with tag 1 and the caller's callback.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ArticleApi extends DataLoader {
    public void getAboutMy(String identification, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getAboutMy(identification), callback, 1);
    }

    public void submitInviteCode(String phone, String inviteCode, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().submitInviteCode(phone, inviteCode), callback, 1);
    }
}

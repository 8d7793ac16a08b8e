package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class InviteApi extends DataLoader {
    public void addInvite(String invitedCode, String presenterCode, String memberKeyId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getHomePageList(invitedCode, presenterCode, memberKeyId), callback, 1);
    }

    public void inviteStatus(String invitedCode, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSelAddition(invitedCode), callback, 2);
    }
}

package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class SimpleApi extends DataLoader {
    public void fetchSimple(String languageType, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getRewardManageList(languageType), callback, 21);
    }
}

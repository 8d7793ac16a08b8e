package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class NoticeApi extends DataLoader {
    public void fetchNotice(String languageType , ResponseCallback callback){
        NetManager.getInstance().enqueue(load().getOfflineRoomDetail(languageType),callback,1);
    }
}

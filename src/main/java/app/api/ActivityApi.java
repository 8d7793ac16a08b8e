package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class ActivityApi extends DataLoader {
    public static final String CODE_20 = "20";
    public static final String CODE_10 = "10";

    public void fetchActivity(String languageType, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getShortVideoList(Integer.valueOf(page), Integer.valueOf(pageCount)), callback, 1);
    }


    public void joinActivity(String languageType, String actId, String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().recordBrowseLike(languageType, actId, sessionId), callback, 1);
    }

    public void activityStatus(String languageType, String salesDocument, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getYesNoLike(languageType, salesDocument), callback, 1);
    }
}

package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class RankApi extends DataLoader {
    public void fetchRank(String languageType, String sessionId, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getReceivedEncourageList(languageType, sessionId, Integer.valueOf(page), Integer.valueOf(pageCount)), callback, 23);
    }
}

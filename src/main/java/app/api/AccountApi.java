package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class AccountApi extends DataLoader {
    public void addFavorite(String sessionId, String productId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getHomePageList(sessionId, productId, "null"), callback, 1);
    }

    public void removeFavorite(String ID, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getSelAddition(ID), callback, 2);
    }

    public void favoriteSummary(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getBannerList(), callback, 5);
    }

    public void favoriteList(String sessionId,String languageType, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().studyAbnormalOut(sessionId,languageType), callback, 4);
    }

    public void favoriteCount(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getQuickAddition(), callback, 3);
    }
}

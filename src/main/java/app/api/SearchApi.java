package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class SearchApi extends DataLoader {
    public void fetchSearch(String languageType, String sessionId, String category,
                            String searchWord, String type, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().timeClockTimingOut(languageType, sessionId, category, searchWord, type), callback, 1);
    }

    public void searchHot(String languageType, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().endTimeClockRest(languageType), callback, 20);
    }

    public void searchSuggest(String languageType, String searchString, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().startTiming(languageType, searchString), callback, 2);
    }

    public void searchResults(String productName, String page, String pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().pausePush(productName, page, pageCount), callback, 3);
    }
}

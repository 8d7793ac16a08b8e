package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class VersionApi extends DataLoader {
    public void fetchVersion(String languageType, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStudyData(languageType, Integer.valueOf(page), Integer.valueOf(pageCount)), callback, 1);
    }

    public void checkVersion(String fileName, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().clearAll(fileName), callback, 2);
    }
}

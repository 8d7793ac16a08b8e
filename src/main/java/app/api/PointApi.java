package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class PointApi extends DataLoader {
    public void fetchPoints(String mobile, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getBillList(mobile, Integer.valueOf(page), Integer.valueOf(pageCount)), callback, 1);
    }

    public void redeemPoints(String languageType, int point, int quantity, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getMoneyBillList(languageType, Integer.valueOf(point), Integer.valueOf(quantity)), callback, 3);
    }

    public void fetchPointLog(String mobile, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getBillDetails(mobile), callback, 1);
    }
}

package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ExchangeApi extends MemberApi {
    public void fetchExchange(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStarcoinBalance(sessionId), callback, 1);
    }

    public void exchangeItems(String exchangeId, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getIncomeRecordList(exchangeId, Integer.valueOf(page), Integer.valueOf(pageCount)), callback, 2);
    }

    public void exchangeStatus(String languageType, int orderId, int numActivity, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getWithdrawalRecordList(languageType, Integer.valueOf(orderId), Integer.valueOf(numActivity)), callback, 3);
    }

    public void exchangeRecord(String exchangeId, String orderId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().exchangeNiudun(exchangeId, orderId), callback, 4);
    }

    public void exchangeHistory(String languageType, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getExchangeRecordList(languageType, Integer.valueOf(page), Integer.valueOf(pageCount)), callback, 5);
    }
}

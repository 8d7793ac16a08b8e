package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class MessageApi extends BaseOrderApi {

    public void fetchMessages(String languageType, int page, int pageCount, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStudySubsidyPmList(languageType, page, pageCount), callback, 1);
    }

    public void readMessage(String messageId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStudySubsidyList(messageId), callback, 2);
    }

    public void deleteMessage(String messageId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().receiveStudySubsidy(messageId), callback, 3);
    }
}

package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class ServiceApi extends DataLoader {
    public static String LEVEL_04="04";
    public static String LEVEL_03="03";
    public static String LEVEL_02="02";
    public static String LEVEL_01="01";


    public void fetchServices(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServices(), callback, 1);
    }
    public void serviceQuery(String serviceLevel, String languageType, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().queryService(serviceLevel, languageType), callback, 3);
    }

    public void serviceBook(String languageType, String operatorId, String slotID, String salesDocument, String merchantKey, String createdDate, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().bookService(languageType,operatorId,slotID,salesDocument,merchantKey,createdDate),callback,6);
    }

    public void serviceDetail(String keyId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServiceDetail(keyId), callback, 2);
    }

    public void serviceReviews(String keyId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServiceReviews(keyId), callback, 4);
    }

    public void serviceFaq(String orderNumber, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServiceFaq(orderNumber), callback, 10);
    }

    public void serviceRate(String languageType, String servicesMerchantId, String ratings, String firstName, String lastName, String reviews, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().rateService(languageType,servicesMerchantId,ratings,firstName,lastName,reviews), callback, 5);
    }

    public void serviceCancel(String languageType, String sessionId, String additionalMessage, String keyId, String orderKeyId,String position, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().cancelService(languageType,sessionId,additionalMessage,keyId,orderKeyId,position), callback, 8);
    }

    public void serviceSlots(String languageType, String serviceKeyId, String serviceDate, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServiceSlots(languageType,serviceKeyId,serviceDate), callback, 7);
    }

    public void serviceCompare(String languageType, String market, String service_Level, String sortBy, String sortOrder, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().compareServices(languageType,market,service_Level,sortBy,sortOrder), callback, 9);
    }

    public void serviceHistory(String languageType, String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServiceHistory(languageType,sessionId), callback, 11);
    }
}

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
        NetManager.getInstance().enqueue(load().getFreeStudyGroupList(), callback, 1);
    }
    public void serviceQuery(String serviceLevel, String languageType, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().randomEntryFreeSeat(serviceLevel, languageType), callback, 3);
    }

    public void serviceBook(String languageType, String operatorId, String slotID, String salesDocument, String merchantKey, String createdDate, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().gratisTimingOut(languageType,operatorId,slotID,salesDocument,merchantKey,createdDate),callback,6);
    }

    public void serviceDetail(String keyId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getFreeGroupDetail(keyId), callback, 2);
    }

    public void serviceReviews(String keyId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getLearningPlan(keyId), callback, 4);
    }

    public void serviceFaq(String orderNumber, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().endFreeRestOnTime(orderNumber), callback, 10);
    }

    public void serviceRate(String languageType, String servicesMerchantId, String ratings, String firstName, String lastName, String reviews, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().chooseSeat(languageType,servicesMerchantId,ratings,firstName,lastName,reviews), callback, 5);
    }

    public void serviceCancel(String languageType, String sessionId, String additionalMessage, String keyId, String orderKeyId,String position, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().heartbeat(languageType,sessionId,additionalMessage,keyId,orderKeyId,position), callback, 8);
    }

    public void serviceSlots(String languageType, String serviceKeyId, String serviceDate, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getClassmateDetails(languageType,serviceKeyId,serviceDate), callback, 7);
    }

    public void serviceCompare(String languageType, String market, String service_Level, String sortBy, String sortOrder, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().oneTimingOut(languageType,market,service_Level,sortBy,sortOrder), callback, 9);
    }

    public void serviceHistory(String languageType, String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().changeSeatState(languageType,sessionId), callback, 11);
    }
}

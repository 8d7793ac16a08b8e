package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class LikeApi extends DataLoader {
    public static final String TYPE_XTXX="xtxx";
    public static final String TYPE_HYDT="hydt";
    public static final String TYPE_DIANZAN="dianzan";

    public void rateItem(String phone, String refId, int cid, int grade, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getMainMessageList(phone, refId, cid, grade), responseCallback, 1);
    }
    public void fetchTags(String screenId, String category, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().clearAllLearnMessages(screenId, category), responseCallback, 7);
    }

    public void fetchStats(String category, String refid, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().passValidation(category, refid), responseCallback, 3);
    }
    public void fetchNotes(String screenId, String category, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().studyAbnormalOut(screenId, category), responseCallback, 4);
    }

    public void fetchSchedule(String screenId, String category, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().saveLearn(screenId, category), responseCallback, 3);
    }

    public void fetchBanner(String screenId, String category, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getNewsDetails(screenId, category), responseCallback, 2);
    }

    public void fetchFeed(String screenId, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getBannerLink(screenId), responseCallback, 8);
    }

    public void fetchRelated(String screenId, String phone, String category, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().refuseInvitation(screenId, phone, category), responseCallback, 3);
    }

    public void fetchRecommend(String phone, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getNewsTypeList(phone), responseCallback, 5);
    }
}

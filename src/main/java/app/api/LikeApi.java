/*
 * Issues requests for message lists, message details, invitations, learning records and banner
 * links. Each method passes its arguments unchanged to load() and enqueues the call on the shared
 * NetManager with the caller's callback. No state is kept between calls apart from the three
 * public type strings.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class LikeApi extends DataLoader {
    public static final String TYPE_XTXX="xtxx";
    public static final String TYPE_HYDT="hydt";
    public static final String TYPE_DIANZAN="dianzan";

    public void getMainMessageList(String phone, String newsType, int pageSize, int pageNum, ResponseCallback responseCallback) {
        // pageSize and pageNum are forwarded as given, with no bounds or defaults applied here, so
        // a pageNum of 0 reaches the request as 0.
        NetManager.getInstance().enqueue(load().getMainMessageList(phone, newsType, pageSize, pageNum), responseCallback, 1);
    }
    public void clearAllLearnMessages(String phone, String identification, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().clearAllLearnMessages(phone, identification), responseCallback, 7);
    }

    public void passValidation(String phone, String id, ResponseCallback responseCallback) {
        // passValidation, saveLearn and refuseInvitation all pass the same integer, 3, to enqueue.
        NetManager.getInstance().enqueue(load().passValidation(phone, id), responseCallback, 3);
    }
    public void studyAbnormalOut(String stId, String stGroupId, ResponseCallback responseCallback) {
        // Keys on a study id and a group id rather than on a phone, unlike the other calls in this
        // class.
        NetManager.getInstance().enqueue(load().studyAbnormalOut(stId, stGroupId), responseCallback, 4);
    }

    public void saveLearn(String phone, String id, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().saveLearn(phone, id), responseCallback, 3);
    }

    public void getNewsDetails(String phone, String id, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getNewsDetails(phone, id), responseCallback, 2);
    }

    public void getBannerLink(String bannerLinkAddress, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getBannerLink(bannerLinkAddress), responseCallback, 8);
    }

    public void refuseInvitation(String phone, String id, String identification, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().refuseInvitation(phone, id, identification), responseCallback, 3);
    }

    public void getNewsTypeList(String phone, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().getNewsTypeList(phone), responseCallback, 5);
    }
}

/*
 * Sends requests for the short-video list, for recording a browse or like, and for like status
 * through NetManager's shared instance. All three methods pass the same tag, 1, with the callback.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class ActivityApi extends DataLoader {
    public static final String CODE_20 = "20";
    public static final String CODE_10 = "10";

    public void getShortVideoList(String phone, int pageSize, int pageNum, ResponseCallback callback) {
        // The two paging ints are boxed with Integer.valueOf and passed pageSize first, then
        // pageNum.
        NetManager.getInstance().enqueue(load().getShortVideoList(Integer.valueOf(pageSize), Integer.valueOf(pageNum)), callback, 1);
    }


    public void recordBrowseLike(String phone, String videoId, String identification, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().recordBrowseLike(phone, videoId, identification), callback, 1);
    }

    public void getYesNoLike(String phone, String videoId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getYesNoLike(phone, videoId), callback, 1);
    }
}

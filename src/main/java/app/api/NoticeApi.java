/*
 * Fetches the details of one offline study room by id, using tag 1.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class NoticeApi extends DataLoader {
    public void getOfflineRoomDetail(String id , ResponseCallback callback){
        NetManager.getInstance().enqueue(load().getOfflineRoomDetail(id),callback,1);
    }
}

/*
 * Lists clock-in square entries, likes one and deletes one, under tags 1, 2 and 3. It also
 * inherits the BaseOrderApi requests.
 */
package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ProfileApi extends BaseOrderApi {
    public void getClockSquareList(String phone, String bdjPhone, String type, int pageSize, int pageNum, ResponseCallback callback) {
        // pageSize precedes pageNum, and both are passed as ints.
        NetManager.getInstance().enqueue(load().getClockSquareList(phone, bdjPhone, type, pageSize, pageNum), callback, 1);
    }

    public void deletePunchClock(String phone, String punchClockId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().deletePunchClock(phone, punchClockId), callback, 3);
    }

    public void punchClockLike(String punchClockId, String dianzanPhone, String bdianzanPhone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().punchClockLike(punchClockId, dianzanPhone, bdianzanPhone), callback, 2);
    }
}

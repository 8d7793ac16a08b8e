/*
 * Records a big-wheel stat for a phone and open type, and unlike most wrappers here the caller
 * picks the tag.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class CodeApi extends DataLoader {
    public static final String STATUS_YES = "1";
    public static final String STATUS_NO = "0";

    public void recordBigWheelStats(String phone, String openType, ResponseCallback callback, int tag) {
        NetManager.getInstance().enqueue(load().recordBigWheelStats(phone, openType), callback, tag);
    }
}

/*
 * Requests an APK download for a given old version and records a login time, both through the
 * shared NetManager.
 */
package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class ReportApi2 extends SimpleApi {
    public void downloadApk(int oldVersion, ResponseCallback responseCallback) {
        // "" + oldVersion gives the decimal text, so 57 becomes "57".
        NetManager.getInstance().enqueue(load().downloadApk("" + oldVersion, "yiqizixi"), responseCallback, 1);
    }

    public void saveLoginTime(String phone, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueueWithFlag(load().saveLoginTime(phone, "yiqizixi"), responseCallback, 2, false);
    }
}

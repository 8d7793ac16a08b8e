package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class ReportApi2 extends SimpleApi {
    public void fetchByCode(int codeNum, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().downloadApk("" + codeNum, "yiqizixi"), responseCallback, 1);
    }

    public void checkStatus(String phone, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueueWithFlag(load().saveLoginTime(phone, "yiqizixi"), responseCallback, 2, false);
    }
}

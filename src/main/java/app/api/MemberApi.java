/*
 * Holds seven string activity codes and one request, getActivityShow. ShareApi and ExchangeApi
 * extend this class.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class MemberApi extends DataLoader {
    public static final String RECEIVE_CODE = "jieshouyaoqing";
    public static final String GIFT_CODE = "yihuozeng";
    public static final String REGISTER_CODE = "zhuce";
    public static final String PERSONAL_INFO_CODE = "gerenxinxi";
    public static final String ORDER_CODE = "xiadan";
    public static final String SHARE_CODE = "fenxiang";
    public static final String EXCHANGE_CODE = "duihuan";

    /**
     * The tag comes from the caller, which lets subclasses wrap this method with a fixed tag, as
     * ShareApi does with 4.
     */
    public void getActivityShow(String activityCode, ResponseCallback callback, int tag) {
        NetManager.getInstance().enqueue(load().getActivityShow(activityCode), callback, tag);
    }
}

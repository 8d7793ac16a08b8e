/*
 * Wraps the WeChat open SDK to start a payment and relay its result code to a per-payment
 * callback. init creates the single shared instance and registers the app id; later init calls are
 * ignored, and getInstance returns null until the first one. pay stores the callback and sends a
 * PayReq. The code handling the SDK response must then call onPayResult with the BaseResp errCode,
 * which reports the outcome and clears the callback.
 */
package wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennoria.myStudyroom.bean.WxPayBean;

/**
 * <pre>
 *     desc   : 微信支付管理器
 * </pre>
 */
public class WxPayManager {

    public static WxPayManager instance;
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 未安装微信或者版本不支持
     */
    public static final int ERROR_NOT_INSTALLED = 1;
    /**
     * 取消支付
     */
    public static final int ERROR_CANCEL = 2;
    /**
     * 支付失败
     */
    public static final int ERROR_FAILED = 3;

    public IWXAPI api;
    public WxPayCallback callback;

    public WxPayManager(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        if (instance == null) {
            // Only the first call's context and appId are used; later calls with different values
            // keep the existing instance.
            instance = new WxPayManager(context, appId);
        }
    }

    public static WxPayManager getInstance() {
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * 发起支付，支付结果通过 {@link #onPayResult(int)} 回调
     * @param wxPayInfo 支付参数
     * @param callback  支付结果回调
     */
    public void pay(WxPayBean wxPayInfo, WxPayCallback callback) {
        // The callback is stored before the support check so that a missing or outdated WeChat can
        // be reported through it.
        this.callback = callback;

        if (!isWeChatSupported()) {
            if (this.callback != null) {
                this.callback.onError(ERROR_NOT_INSTALLED);
            }
            return;
        }

        // Every request field is copied from the WxPayBean; sendReq only hands the request over,
        // and the outcome arrives later through onPayResult.
        PayReq req = new PayReq();
        req.appId = wxPayInfo.getAppid();
        req.partnerId = wxPayInfo.getPartnerid();
        req.prepayId = wxPayInfo.getPrepayid();
        req.packageValue = wxPayInfo.getPackageX();
        req.nonceStr = wxPayInfo.getNoncestr();
        req.timeStamp = wxPayInfo.getTimestamp();
        req.sign = wxPayInfo.getSign();
        api.sendReq(req);
    }

    /**
     * 处理支付结果
     * @param result 常量 {@link BaseResp#errCode}
     */
    public void onPayResult(int result) {
        if (callback == null) {
            return;
        }
        // ERR_OK, ERR_COMM and ERR_USER_CANCEL map to onSuccess, ERROR_FAILED and onCancel; any
        // other code fires nothing, yet the callback is still cleared below.
        if (result == BaseResp.ErrCode.ERR_OK) {
            // 支付成功
            callback.onSuccess();
        } else if (result == BaseResp.ErrCode.ERR_COMM) {
            // 支付失败
            callback.onError(ERROR_FAILED);
        } else if (result == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // 支付取消
            callback.onCancel();
        }

        // 释放回调
        callback = null;
    }

    /**
     * 判断是否支持微信支付
     */
    private boolean isWeChatSupported() {
        // WeChat must be installed and must report a supported API level of at least
        // PAY_SUPPORTED_SDK_INT.
        return api.isWXAppInstalled()
            && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }


    /**
     * 支付回调
     */
    public interface WxPayCallback {
        // 支付成功
        void onSuccess();
        // 用户取消
        void onCancel();
        // 支付失败（网络异常 / 支付失败 / ...）
        void onError(int errCode);
    }
}

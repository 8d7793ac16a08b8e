/*
 * Runs an Alipay payment for one order string and turns the SDK's result map into calls on a
 * PayCallback. The constructor builds a PayTask from the context, so the context must be an
 * Activity or the cast fails. pay() calls payV2 on a new background thread, then posts the outcome
 * through a Handler created on the calling thread, so callbacks run back on that thread. The
 * ERROR_ constants are the codes passed to onError.
 */
package alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import app.util.LogUtils2;

import java.util.Map;

/**
 * <pre>
 *     desc   : 支付宝支付管理器
 * </pre>
 */
public class AlipayManager {

    /**
     * 未获取到支付结果
     */
    public static final int ERROR_NO_RESULT = 1;
    /**
     * 订单存在问题
     */
    public static final int ERROR_ORDER_INVALID = 2;
    /**
     * 网络异常
     */
    public static final int ERROR_NETWORK = 3;

    public String orderInfo;
    public PayTask payTask;
    public PayCallback callback;

    /**
     * 初始化，传入上下文和订单
     * @param context   上下文
     * @param orderInfo 参数信息
     * @param callback  支付结果回调
     */
    public AlipayManager(Context context, String orderInfo, PayCallback callback) {
        this.orderInfo = orderInfo;
        this.callback = callback;
        payTask = new PayTask((Activity) context);
    }

    /**
     * 发起支付，支付结果通过回调返回
     */
    public void pay() {

        // The Handler is created before the thread starts, so it binds to the caller's Looper;
        // pay() must be called from a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 runs on the background thread, and its result map is captured as final so
                // the posted Runnable can read it on the caller's thread.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result == null) {
                            callback.onError(ERROR_NO_RESULT);
                            return;
                        }
                        // Status strings map as follows: 9000 to onSuccess, 8000 to onProcessing,
                        // 6001 to onCancel, 6002 to ERROR_NETWORK and 4000 to ERROR_ORDER_INVALID;
                        // any other value, or a missing key that gives null, matches no branch and
                        // no callback fires.
                        String resultStatus = result.get("resultStatus");
                        LogUtils2.log("resultStatus=="+resultStatus);
                        if (TextUtils.equals(resultStatus, "9000")) {
                            callback.onSuccess();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            callback.onProcessing();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            callback.onCancel();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            callback.onError(ERROR_NETWORK);
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            callback.onError(ERROR_ORDER_INVALID);
                        }


                    }
                });
            }
        }).start();
    }


    /**
     * 支付回调
     */
    public interface PayCallback {
        // 支付成功
        void onSuccess();

        //支付中
        void onProcessing();

        // 用户取消
        void onCancel();

        // 支付失败（网络异常 / 支付失败 / ...）
        void onError(int errCode);
    }

}

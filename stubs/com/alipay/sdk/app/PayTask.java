/*
 * Stand-in for the Alipay SDK's PayTask (not served by any registry here): a billing stand-in.
 * No payment can be made here, so payV2 answers "unpaid": resultStatus 6001 (the user
 * cancelled). Only a test's own call to setTestAnswer makes it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String sResultStatus;
    private static volatile String sMemo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: the answer of the following payV2 calls (e.g. "9000"); null goes back to
     * "unpaid" (6001).
     */
    public static void setTestAnswer(String resultStatus, String memo) {
        sResultStatus = resultStatus;
        sMemo = memo;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = sResultStatus;
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", sMemo != null ? sMemo : "");
        }
        result.put("result", "");
        return result;
    }
}

package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask, which no registry here serves. There is no Alipay app or
 * account here, so a payment answers unpaid, as when the user leaves the cashier (resultStatus
 * "6001"). Only a test's own call to {@link #payNextOrder()} makes the next payment answer paid
 * ("9000"); the answer after that is unpaid again.
 */
public class PayTask {
    private static volatile boolean payNext;

    public PayTask(Activity activity) {
    }

    /** For a test: the next order handed to payV2 is paid. */
    public static void payNextOrder() {
        payNext = true;
    }

    /**
     * No cashier opens and showLoading is ignored; Alipay's payV2 blocks while its cashier is
     * shown.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = payNext && orderInfo != null && !orderInfo.isEmpty();
        payNext = false;
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}

// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The served AAR is not
// used: its payV2 can only finish through the Alipay app or Alipay's servers, and neither can be had
// here. A payment stand-in answers unpaid: payV2 reports resultStatus "4000" (order payment failed)
// and never "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one Alipay payment for an activity.
 */
public class PayTask {

    /** Alipay's status for a payment that failed. */
    public static final String STATUS_FAILED = "4000";

    /**
     * The activity would host Alipay's own screens, which this stand-in has none of.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Returns the outcome as resultStatus, result and memo. No payment can be made here, so the
     * order is always reported as not paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "支付宝不可用，订单未支付");
        return result;
    }
}

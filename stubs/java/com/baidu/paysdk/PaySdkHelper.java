// Stand-in for the Baidu wallet SDK's PaySdkHelper, which is not served by any registry. Cancelling
// a payment here ends the pay session through the project's PayFlowManager; nothing is paid.
package com.baidu.paysdk;

import com.baidu.wallet.base.pay.PayFlowManager;

/**
 * Helpers of the pay SDK.
 */
public class PaySdkHelper {

    /**
     * Ends the current payment unpaid: the session's close callback runs and the wallet screens
     * close.
     */
    public static void cancelPay() {
        PayFlowManager.getInstance().endPaySession();
    }
}

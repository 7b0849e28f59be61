// Stand-in for the Baidu wallet SDK's PayRequest, which is not served by any registry. A plain
// holder of the order being paid, cached in RequestCache under "key_pay_request".
package com.baidu.paysdk.datamodel;

import com.baidu.wallet.core.beans.BaseRequest;

/**
 * The order being paid and the options the merchant set for it.
 */
public class PayRequest extends BaseRequest {

    public String mSpNO;
    public String mOrderNo;
    public String mOrderPrice;
    public String mActivityPrice;
    public CalcPaymentResponse mCalcPayment;
    public boolean mBalanceCharge;
    public boolean mOnlyUseDebitCard;
    public boolean mSelectedActivitys;
    public boolean mZhuanZhang;

    /**
     * The key this request is cached under.
     */
    public String getRequestId() {
        return "key_pay_request";
    }

    public String getOrderPrice() {
        return mOrderPrice;
    }

    /**
     * The price after the chosen discount.
     */
    public String getActivityPrice() {
        return mActivityPrice;
    }

    /**
     * The recalculated payment, or null when the user chose no discount or coupon.
     */
    public CalcPaymentResponse getCalcPayment() {
        return mCalcPayment;
    }

    /** True when the order tops up the balance. */
    public boolean isBalanceCharge() {
        return mBalanceCharge;
    }

    public boolean isOnlyUseDebitCard() {
        return mOnlyUseDebitCard;
    }

    public boolean isSelectedActivitys() {
        return mSelectedActivitys;
    }

    /** True when the order is a transfer. */
    public boolean isZhuanZhang() {
        return mZhuanZhang;
    }
}

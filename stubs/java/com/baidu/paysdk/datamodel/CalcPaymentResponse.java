// Stand-in for the Baidu wallet SDK's CalcPaymentResponse, which is not served by any registry.
// A plain holder of a recalculated payment.
package com.baidu.paysdk.datamodel;

/**
 * The payment recalculated after the user chose a discount or coupon.
 */
public class CalcPaymentResponse {

    /** The amount paid by score. */
    public String score_trans_amount;
    /** The same amount in fen. */
    public String score_trans_fen;
}

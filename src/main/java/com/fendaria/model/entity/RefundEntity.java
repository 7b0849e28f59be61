/*
 * Holds refund form data: amount, face value and reason strings, plus the package-level
 * GoodsEntity being refunded.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class RefundEntity implements Serializable {

    public String single_refundprice; // 退款金额
    public String single_currency;  // 面值
    public String content;          // 退款原因
    public GoodsEntity goods;


}

/*
 * Holds the result of placing an order for payment: the OrderEntity, flags for whether payment is
 * needed or already done, and the payment parameters. PayInfo can appear twice, at top level and
 * inside Pay. Nothing here copies one into the other, so readers must check which one the response
 * filled. Amounts such as credit and currency are strings and must be parsed before arithmetic.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * 包含支付数据
 */

public class PayOrderNo implements Serializable {

    public OrderEntity order;
    public boolean need_pay;
    public String orderid;
    public Pay pay;
    public String credit;
    public String currency;
    public boolean ispay;
    public PayInfo payinfo;

    public static class Pay implements Serializable{
        public String trxBankBranch;
        public String trxBankName;
        public String trxBankCard;
        public String trxBankRealName;
        public PayInfo payinfo;
        public boolean success;

    }

    public static class PayInfo implements Serializable {
        public String partnerid;
        public String timestamp;
        public String prepayid;
        public String errno;
        public String sn;
        public String message;
        public String packageValue;
        public String noncestr;
        public String appid;
        public String sign;
        public String scalar;
    }

}

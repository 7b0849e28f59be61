package com.fendaria.model.entity;

import java.io.Serializable;

public class PostSaleEntity implements Serializable {
    public String rtype;            // 售后类型（退款或退换货)
    public String statustitle;      // 售后状态
    /**
     * Kept as a string, so compare against the listed codes as text, for example "-1", not as
     * integers.
     */
    public String status;           // 状态（0：等待商家操作  1 ：商家同意 -1：商家驳回 2：申请退货  10：完成退款）
    public String createtime;       // 时间
    public String ordergoodsid;     // 订单ID
    public String refundno;         // 退款编号
    public String orderid;          // 订单号
    public GoodsEntity goods;      // 商品信息
    public String refund_currency;  // 金额
    public String ordergoodsrealprice; // 实际付款价
    public String goodsid;          // 商品id
    public String optionid;         // 商品SKUID
    public String single_refundid;

    public String rtypetitle;
}

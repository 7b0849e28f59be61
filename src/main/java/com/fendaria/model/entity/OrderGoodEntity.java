package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * Describe:订单商品实体
 */
public class OrderGoodEntity implements Serializable {
    /**
     * Quantity and amount arrive as strings, so parse them before doing arithmetic.
     */
    public String title;            // 订单名称
    public String thumb;            // 缩略图
    public String goodsid;          // 商品id
    public String optionname;       // 规格
    public String total;            // 数量
    public String realprice;        // 金额
    public String iscomment;        // 是否评价
    public String orderid;          // 订单id
    public String commentid;        // 评论id
}

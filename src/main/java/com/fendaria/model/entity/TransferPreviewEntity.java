/*
 * Holds one transfer-preview item: price, id, title, countdown, image, fee and order number. The
 * JSON keys are fixed by @SerializedName.
 */
package com.fendaria.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 交易中心  -- 转增预览
 */

public class TransferPreviewEntity {
    //价格 商品价格(元)
    @SerializedName("price")
    public String price ;
    //id 自身的id 申请和撤销需要
    @SerializedName("id")
    public String id ;
    //标题 消费券标题
    @SerializedName("title")
    public String title ;
    //剩余时间 单位:秒
    @SerializedName("countdown")
    public int countdown ;
    @SerializedName("img")
    public String img ;
    @SerializedName("marketprice")
    public String marketprice ;
    /**
     * fuwufei and shiji are strings and must be parsed before arithmetic.
     */
    @SerializedName("fuwufei")
    public String fuwufei ;
    @SerializedName("ordersn")
    public String ordersn ;
    @SerializedName("shiji")
    public String shiji ;
}

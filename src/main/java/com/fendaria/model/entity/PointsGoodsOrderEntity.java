/*
 * Describes one item offered for points. Each @SerializedName fixes the JSON key, so renaming a
 * Java field does not change how the payload maps.
 */
package com.fendaria.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//积分兑换订单
public class PointsGoodsOrderEntity {
    @SerializedName("id")
    public String id;//id
    @SerializedName("mid")
    public String mid;//商品id
    @SerializedName("title")
    public String title;//商品标题
    @SerializedName("marketprice")
    public String marketprice;//商品市场价
    @SerializedName("content")
    public String content;//自定义内容
    @SerializedName("thumb")
    public String thumb;//缩略图
    /**
     * Holds several image addresses, next to the single thumb string.
     */
    @SerializedName("thumb_url")
    public List<String> thumbUrl;//图片地址
}

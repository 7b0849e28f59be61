/*
 * Serializable order row used in ExchangeOrderList pages and as the log inside
 * ExchangeOrderDetail. All values are strings, including flags such as can_delete and is_remind,
 * and expresslist is a single DeliveryItemEntity, not a list.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class ExchangeOrder implements Serializable {

    public String id;
    public String money;
    public String addressid;
    public String goods_num;
    public String dispatch;
    public String logno;
    public String goodsid;
    public String status;
    public String status_name;
    public String type;
    public String credit;
    public String time_send;
    public String paystatus;
    public String time_finish;
    public String goodstype;
    public String paytype;
    public String storeid;
    public String createtimestr;
    public String optiontitleg;
    public String merchid;
    public String eno;
    public String isverify;
    public String title;
    public String thumb;
    public String acttype;
    public String xfjf;
    public String iscomment;
    public String isreply;
    public String can_comment;
    public String can_delete;//    can_delete    1可删除，0不可删除
    public String is_remind;        //物流首次配送完成提醒(1未提醒未读,2提醒过)
    public String sub_title;    //积分商品副标题
    /**
     * A single object despite the name, so code that reads it must check for null before use.
     */
    public DeliveryItemEntity expresslist;        //快递物流最新信息

}

/*
 * Holds one order's state and amounts as public fields. Booleans such as canpay, cancancel and
 * canrefund mark which actions apply, while prices, status and flags like iscomment are Strings.
 * goods groups the items into GoodsList entries, each with its own shopname and GoodsEntity lists.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */

public class OrderEntity implements Serializable {

    public long guoqishijian;//订单过期时间戳
    /**
     * Boxed Long, unlike guoqishijian, so it can stay null; unboxing it into a long while it is
     * null throws NullPointerException.
     */
    public Long orderendtime;//订单关闭时间戳
    public boolean canpay;
    public String status;
    public String statuscss;
    public String statusstr;
    public String text;
    public String ordersn;
    public String price;
    public String createtime;
    public String id;
    public String title;
    public int count;
    public boolean cancancel;
    public boolean cancancelrefund;
    public boolean canrefund;
    public boolean cancomplete;
    public boolean hasexpress;
    public String couponprice;
    public String merchname;
    public String deductenough;
    public boolean cancomment;//可以评论吗 在订单列表详情接口
    public boolean cancomment2;//多规格可评论？
    public String dispatchprice;
    public boolean isonlyverifygoods;

    public String iscomment;
    public String currency;
    public String currencyprice;
    public String expresslimit;
    public String bohuicon;
    public int shenhe;
    public String goodsprice;
    public String addressid;
    public String userdeleted;
    public String refundid;
    public String is_remind;
    public String dispatchtype;
    public boolean canverify;
    public String isvirtual;//孵化馆用
    public String virtual_str;//孵化馆用
    public String iscycelbuy;//孵化馆用
    public String isparent;//孵化馆用
    public String virtual;//孵化馆用
    public String isvirtualsend;
    public int ptype;
    public int sendtype;
    public boolean candelete;
    public boolean candelete2;
    public String refundstate;
    public String virtualsend_info;
    public String paytype;
    public String isverify;

    /**
     * Unlike OrderDetailEntity.goods, which is a flat GoodsEntity list, this nests GoodsEntity
     * lists inside GoodsList groups.
     */
    public List<GoodsList> goods;

    public boolean canrestore;
    public String verifyinfo;
    public String verified;
    public String verifycode;
    public String verifytype;

    public boolean is_single_refund;//单品多售 是否单品退款退货
    public String nextstatus;
}

/*
 * Holds a hassign flag, profile strings such as avatar, nickname and levelname, seven String
 * fields from credit1 through daoshi, a StaticsInfo block and a list of GoodInfo entries. It and
 * both nested types are Serializable, so the whole object can be serialized.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心信息
 */

public class MineEntity implements Serializable {

    public boolean hassign;
    public String avatar;
    public String nickname;
    public String credit1;
    public String credit2;
    public String currency;
    public String scjf;
    public String xfjf;
    public String daoshi;

    public String levelname;
    public StaticsInfo statics;
    public String centerthumb;
    public String identify;
    public List<GoodInfo> goods_detail;

    /**
     * order_0 to order_4 are ints that stay 0 until set, while cart, coupon and favorite are kept
     * as Strings.
     */
    public static class StaticsInfo implements Serializable{
        public int order_0;
        public int order_1;
        public int order_2;
        public int order_3;
        public int order_4;

        public String cart;
        public String coupon;
        public String favorite;
    }

    /**
     * Every field, including time and step, is a String, so no parsing happens here.
     */
    public static class GoodInfo implements Serializable{
        public String title;
        public String thumb;
        public String expresssn;
        public String orderid;
        public String ordersn;
        public String time;
        public String addressid;
        public String step;
    }


}

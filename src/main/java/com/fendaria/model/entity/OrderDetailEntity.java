/*
 * Bundles one order's goods list, address, express delivery item, OrderEntity and Merchant shop
 * info, with the boolean flags carrier, stores and store and the ints count and sendtype.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailEntity implements Serializable {

    public List<GoodsEntity> goods;
    public AddressEntity address;

    public boolean carrier;//如果为true 代表到店自取 显示门店信息
    public boolean stores;
    public boolean store;
    public DeliveryItemEntity express;

    public OrderEntity order;
    public int count;//多少分组多少个商品
    public String mobile;
    public Merchant shop;
    public int sendtype;

    public static class Merchant implements Serializable {
        public String logo;
        public String name;
    }
}

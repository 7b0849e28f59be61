package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * Serializable detail view that combines the goods, shop, ExchangeOrder log and address with
 * string totals.
 */
public class ExchangeOrderDetail implements Serializable {

    public GoodsEntity goods;
    public OrderDetailEntity.Merchant shop;
    public ExchangeOrder log;
    public AddressEntity address;
    public String ordermoney;
    public String mobile;    //用户电话
    public String ordercredit;

}

/*
 * Wraps a list of OrderGoodEntity rows, the goods lines of one order, in a serializable holder.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:订单商品列表
 */
public class OrderGoodsList implements Serializable {
    public List<OrderGoodEntity> list;
}

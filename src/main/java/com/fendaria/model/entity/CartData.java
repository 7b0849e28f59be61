/*
 * A whole cart: merchant groups in merch_list, totals as strings, and the flags empty, ischeckall
 * and can_sync_goodscircle.
 */
package com.fendaria.model.entity;

import com.fendaria.model.bean.CartGoodsBean;

import java.io.Serializable;
import java.util.List;

public class CartData implements Serializable {
    public boolean empty;
    public boolean ischeckall;
    public List<CartGoodsBean> merch_list;
    public String total;
    public String totalprice;
    public boolean can_sync_goodscircle;
}

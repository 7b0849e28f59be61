/*
 * One merchant's group of cart goods, holding prices and totals as strings, a check-all flag, and
 * two separate goods lists named list and goods.
 */
package com.fendaria.model.bean;

import com.fendaria.model.entity.GoodsEntity;

import java.io.Serializable;
import java.util.List;

public class CartGoodsBean implements Serializable {
    public String id;
    public String merchid;
    public String merchname;
    public String shopname;
    public String marketprice;
    public String total;
    public boolean ischeckall;
    public int group;
    public List<GoodsEntity> list;
    public List<GoodsEntity> goods;
}

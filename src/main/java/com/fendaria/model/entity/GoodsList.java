/*
 * Holds a shop name, a total and two separate GoodsEntity lists, goods and list.
 */
package com.fendaria.model.entity;

import java.util.List;

public class GoodsList {


    public String shopname;
    public List<GoodsEntity> goods;
    public String total;
    public List<GoodsEntity> list;


}

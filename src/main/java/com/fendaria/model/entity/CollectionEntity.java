/*
 * A collected goods record with ids, title, thumb, prices, brand and category fields, merchant
 * details, status and remark. islimitbuy is its only int field.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class CollectionEntity implements Serializable {

    public String id;
    public String title;
    public String thumb;
    public String marketprice;
    public String subtitle;
    public String brand_name; //品牌名称
    public String brand_img; //品牌图片
    public String cate_id; //分类id
    public int islimitbuy; //是否限时购
    public String productprice;
    public String goodsid;
    public String merchname;
    public String merchid;
    public String openmerch;
    public String status;
    public String remark;

}

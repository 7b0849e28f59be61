/*
 * Describes one spec dimension of a goods item, with its SpecItemEntity values in items. SpecsList
 * groups these with the SKU options.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class SpecsEntity implements Serializable {

    public String id;
    public String uniacid;
    public String goodsid;
    public String title;            // 规格名称    颜色
    public String displaytype;
    public String description;
    public String content;
    public String displayorder;
    public String iscycelbuy;
    public String propId;
    public List<SpecItemEntity> items;
}

package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * Describe: 规格元数据 （新向导式二级规格结构）
 */

public class SpecItemEntity implements Serializable {

    /**
     * This id is not what selection state matches on; use valueId for that.
     */
    public String id;
    public String uniacid; // 公众号id
    public String specid;
    public String title;           // 规格值     红色  白色
    public String thumb;           // 规格图片    919ssdfsdsdsdf-300x300.jpg
    public String show;
    public String displayorder;
    public String virtual;
    public String valueId;          // 这个字段才是属性id 选中状态使用
    public String cycelbuy_periodic;        // 属性对应的月份
}

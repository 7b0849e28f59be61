/*
 * Holds the detail of one after-sales request: its number and contact phone, plus
 * DeliveryItemEntity rows split into a top list and a bottom list.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class PostSaleDetail implements Serializable {
    public String id;      // 申请唯一编号
    public String mobile;  // 联系电话
    public List<DeliveryItemEntity> bottom;
    public List<DeliveryItemEntity> top;
}

package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class DeliveryEntity implements Serializable {
    public String com;//快递公司名称      com
    public String sn;//快递单号       sn
    public String thumb;   //        thumb   图片地址 如果有就显示
    public String status;//   status  状态码 如果有就显示
    public String count;//   count   快递数量 不是1 就显示   不然就不显示
    /**
     * Both lists hold DeliveryItemEntity items. count is a string, so parse it before comparing it
     * with 1.
     */
    public List<DeliveryItemEntity> list;//      循环list 里面字段    time代表时间 step代表内容描述
    public List<DeliveryItemEntity> expresslist;//      循环expresslist 里面字段    time代表时间 step代表内容描述
}

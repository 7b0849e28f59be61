/*
 * Serializable row that serves both as a tracking step (time, step) and, in ExchangeOrder, as the
 * latest express entry; every field is a string.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class DeliveryItemEntity implements Serializable {
    public String time;//时间
    public String step;//描述
    public String sendtype;
    public String title;
    public String thumb;
    public String goods_url;
    public String code;
    public String express;
    public String expresscom;
    public String expresssn;
    public String status;
    public String createtime;
    public String orderid;
    public String done;
    public String detail;
}

/*
 * Holds applicant details for an order: id card, name, sex, age, phone, order id and time, all as
 * strings.
 */
package com.fendaria.model.entity;

public class SubmitApplicationEntity {
    public String idcard;
    public String uniacid;
    public String openid;
    public String sex;
    public String mobile;
    public String orderid;
    public String name;
    public String addtime;
    public String age;
    public String sid;
}

/*
 * Represents one distribution record row with user, order, money and approval fields. Every money
 * value is a string and must be parsed before arithmetic.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

/**
 *  分销记录需要的内容
 */
public class PromoteRecords implements Serializable {

    public int uid;
    public String nickname;
    public String accountName;
    public String avatar;
    public String mobile;
    public String createtime;
    public String statusName;
    public String is_account;//是否已结算
    /**
     * orderNo and orderno are distinct Java fields, as are createtime and createAt. A value stored
     * in one is not visible through the other.
     */
    public String orderNo;
    public String title;
    public int status;
    public String createAt;
    public String from_nickname;
    public String from_mobile;
    public String fee;
    public String total;
    public String type;
    public String rebate;
    public String account;
    public String price;
    public String amount;
    public String identify;
    public String cbalance;
    public String remark;
    public int withdrawId;
    public String level;
    public String approveTypeName;//驳回原因
    public String approveTag;
    public String orderno;
    public String expectedAt;
    public String completeAt;
    public String income;
}

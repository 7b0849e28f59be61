/*
 * Serializable withdrawal request: a float amount, an int type and three string fields.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class WithdrawEntity implements Serializable {


    public float amount;
    public String alipayAccount;
    public String mobile;
    public int type;
    public String accountName;

    /**
     * Dumps all five fields and quotes the string ones, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "WithdrawEntity{" +
                "amount=" + amount +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", mobile='" + mobile + '\'' +
                ", type=" + type +
                ", accountName='" + accountName + '\'' +
                '}';
    }
}

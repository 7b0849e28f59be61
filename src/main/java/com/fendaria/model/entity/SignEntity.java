/*
 * Holds sign-in state and reward settings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class SignEntity implements Serializable {

    public String reward_default_day;   // 默认积分
    public String reward_default_first;
    /**
     * These are Integer, not int, so they are null when unset. Comparing signed == 1 then throws
     * NullPointerException on unboxing.
     */
    public Integer signed;             // 1:签到成功，0:没有签到
    public Integer orderday;
    public Integer signorder;

}

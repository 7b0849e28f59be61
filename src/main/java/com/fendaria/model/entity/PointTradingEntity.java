/*
 * Holds points-exchange settings: two int flags plus content, point and scale strings.
 */
package com.fendaria.model.entity;

/**
 * Describe:积分兑换实体
 */
public class PointTradingEntity {
    public int ispwd;
    public int accounts;
    public String content;
    public String jifen;
    public String scale;
}

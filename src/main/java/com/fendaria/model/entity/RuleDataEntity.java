/*
 * Holds agreement text in a single data string.
 */
package com.fendaria.model.entity;

/**
 * 协议
 */
public class RuleDataEntity {
    public String data ;

}

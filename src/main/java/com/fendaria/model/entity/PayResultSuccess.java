/*
 * Carries what a successful payment returns: the order, its delivery address and two amounts kept
 * as strings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * 支付结果
 */

public class PayResultSuccess implements Serializable {

    public String rehuobi;
    public String integral;
    public OrderEntity order;
    public AddressEntity address;
}

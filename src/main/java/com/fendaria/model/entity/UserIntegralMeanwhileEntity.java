/*
 * Plain data holder carrying a single total_fee value kept as a string.
 */
package com.fendaria.model.entity;

public class UserIntegralMeanwhileEntity {

    public String total_fee;
}

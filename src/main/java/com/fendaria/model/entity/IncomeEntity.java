/*
 * Income record with cbalance, price, createtime and title, all Strings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class IncomeEntity implements Serializable{

    public String cbalance;
    public String price;
    public String createtime;
    public String title;
}

/*
 * Holds income and promotion totals, all as strings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class ProfitEntity implements Serializable {

    public String total_income;
    public String currency;
    public String total_promote;
    public String total_currency;
    public String income;
}

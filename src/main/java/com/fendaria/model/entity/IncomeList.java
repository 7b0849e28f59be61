/*
 * CommonPageEntity subclass adding total_price and a list of IncomeEntity rows.
 */
package com.fendaria.model.entity;

import java.util.List;

public class IncomeList extends CommonPageEntity{

    public String total_price;
    public List<IncomeEntity> list;
}

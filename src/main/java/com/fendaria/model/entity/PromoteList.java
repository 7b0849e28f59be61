/*
 * Holds a page of PromoteRecords with a total_price string and a levellist of ProfitTitleEntity
 * categories, on top of CommonPageEntity.
 */
package com.fendaria.model.entity;

import java.util.List;

public class PromoteList extends CommonPageEntity {

    public List<ProfitTitleEntity> levellist;
    public List<PromoteRecords> list;

    public String total_price;
}

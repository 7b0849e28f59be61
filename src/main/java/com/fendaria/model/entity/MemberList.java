/*
 * CommonPageEntity subclass with total_price, a levellist of ProfitTitleEntity and a
 * PromoteRecords list.
 */
package com.fendaria.model.entity;

import java.util.List;

public class MemberList extends CommonPageEntity{

    public String total_price;
    public List<ProfitTitleEntity> levellist;
    public List<PromoteRecords> list;
}

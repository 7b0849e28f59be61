/*
 * Holds a page of OrderEntity records, adding the list to whatever CommonPageEntity carries.
 */
package com.fendaria.model.entity;

import java.util.List;

public class OrderList extends CommonPageEntity {

    public List<OrderEntity> list;
}

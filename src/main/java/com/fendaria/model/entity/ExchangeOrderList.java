package com.fendaria.model.entity;

import java.util.List;

/**
 * Page of ExchangeOrder items, with the paging fields inherited from CommonPageEntity.
 */
public class ExchangeOrderList extends CommonPageEntity {
    public List<ExchangeOrder> list;
}

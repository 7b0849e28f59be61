package com.fendaria.model.entity;

import java.util.List;

/**
 * Page of CreditEntity items, with the paging fields inherited from CommonPageEntity.
 */
public class CreditListEntity extends CommonPageEntity {
    public List<CreditEntity> list;
}

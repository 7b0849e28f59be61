package com.fendaria.model.entity;

import java.util.List;

/**
 * Page of CouponsEntity items, with the paging fields inherited from CommonPageEntity.
 */
public class CouponsList extends CommonPageEntity {

    public List<CouponsEntity> list;


}

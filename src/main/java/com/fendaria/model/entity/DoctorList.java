package com.fendaria.model.entity;

import java.util.List;

/**
 * Page of DoctorEntity items, with the paging fields inherited from CommonPageEntity.
 */
public class DoctorList extends CommonPageEntity {
    public List<DoctorEntity> list;
}

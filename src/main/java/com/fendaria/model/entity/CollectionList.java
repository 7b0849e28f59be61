/*
 * Page of CollectionEntity items, with the paging fields inherited from CommonPageEntity.
 */
package com.fendaria.model.entity;

import java.util.List;

public class CollectionList extends CommonPageEntity {

    public List<CollectionEntity> list;
}

/*
 * Holds a page of CollectionEntity rows, on top of CommonPageEntity.
 */
package com.fendaria.model.entity;

import java.util.List;

public class SubscriptList extends CommonPageEntity {

    public List<CollectionEntity> list;
}

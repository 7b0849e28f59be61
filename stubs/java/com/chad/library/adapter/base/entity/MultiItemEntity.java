/*
 * Stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base),
 * which no Maven registry serves. Written from this project's callers.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a multi-type adapter which view type it shows as.
 */
public interface MultiItemEntity {

    /**
     * @return the view type, matched against the layouts registered with addItemType
     */
    int getItemType();
}

/*
 * Stand-in for IExpandable of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base),
 * which no Maven registry serves. Written from this project's callers.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item whose sub-items an adapter shows below it while it is expanded.
 *
 * @param <T> type of the sub-items
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    /**
     * @return the sub-items, or null when there are none
     */
    List<T> getSubItems();

    /**
     * @return the depth of this item in the tree, 0 for the top level
     */
    int getLevel();
}

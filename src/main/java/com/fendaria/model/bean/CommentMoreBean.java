package com.fendaria.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * "Show more replies" row under a first-level comment; item type 3 in the comment list.
 */
public class CommentMoreBean implements MultiItemEntity {

    /**
     * Id of the first-level comment whose replies are hidden.
     */
    public String id;
    /**
     * Number of replies still hidden.
     */
    public int last;
    private long position;
    private long positionCount;
    private long totalCount;

    @Override
    public int getItemType() {
        return 3;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(long positionCount) {
        this.positionCount = positionCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}

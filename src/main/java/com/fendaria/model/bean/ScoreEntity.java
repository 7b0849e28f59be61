/*
 * Groups score entries by month for an expandable list. A ScoreEntity is a type-0 header at level
 * 0, and each ScoreItem under it is a type-1 row.
 */
package com.fendaria.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ScoreEntity extends AbstractExpandableItem<ScoreEntity.ScoreItem> implements MultiItemEntity, Serializable {
    public String month;
    /**
     * A plain field. The header expands only to rows added through addSubItem, which passes each
     * row to the base class.
     */
    public List<ScoreItem> list;

    @Override
    public void addSubItem(ScoreItem subItem) {
        super.addSubItem(subItem);
    }

    @Override
    public void addSubItem(int position, ScoreItem subItem) {
        super.addSubItem(position, subItem);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 tells the adapter this is a top-level, expandable row.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public static class ScoreItem implements MultiItemEntity, Serializable {
        public String order;
        public String now_currency;
        public String num;
        public String remark;
        public String month;
        public String time;

        @Override
        public int getItemType() {
            return 1;
        }
    }
}

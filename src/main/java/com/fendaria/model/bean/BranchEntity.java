/*
 * Holds a list of province groups for an expandable, multi-type list from the
 * BaseRecyclerViewAdapterHelper library. Each Branch is a header row of item type 0 at level 0,
 * and each BranchItem is a type-1 row, so the adapter can pick a layout for each row. A header's
 * rows come from the sub-item list its base class keeps, which grows only through addSubItem.
 */
package com.fendaria.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BranchEntity implements Serializable {
    public List<Branch> branches;

    @Override
    public String toString() {
        return "BranchEntity{" +
                "branches=" + branches +
                '}';
    }

    public static class Branch extends AbstractExpandableItem<BranchItem> implements MultiItemEntity {

        public int provinceId;
        public String provinceName;
        public int weight;
        /**
         * A plain list field, separate from the base class's sub-item list; putting entries here
         * does not give the header anything to expand.
         */
        public List<BranchItem> items;

        @Override
        public String toString() {
            return "Branch{" +
                    "provinceId=" + provinceId +
                    ", provinceName='" + provinceName + '\'' +
                    ", weight=" + weight +
                    ", items=" + items +
                    '}';
        }

        /**
         * Both addSubItem overloads only hand the item to the base class, which adds it to its own
         * sub-item list.
         */
        @Override
        public void addSubItem(BranchItem subItem) {
            super.addSubItem(subItem);
        }

        @Override
        public void addSubItem(int position, BranchItem subItem) {
            super.addSubItem(position, subItem);
        }

        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Level 0 marks this as a top-level row for the adapter's expand and collapse handling.
         */
        @Override
        public int getLevel() {
            return 0;
        }
    }

    /**
     * Leaf row under a Branch, reported as item type 1.
     */
    public static class BranchItem implements MultiItemEntity, Serializable {

        public int branchId;
        public String img;
        public String name;

        @Override
        public String toString() {
            return "BranchItem{" +
                    "branchId=" + branchId +
                    ", img='" + img + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}

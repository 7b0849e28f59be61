/*
 * Carries one page of keyword search results, where each goods row is also a list item whose type
 * the caller sets to choose its layout.
 */
package com.fendaria.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of search results (goods.get_list with keywords).
 */
public class SearchGoodsEntity {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A goods row of the results. Its item type picks the layout: 1 grid, 2 list.
     */
    public static class ListBean implements MultiItemEntity {

        private String id;
        private String title;
        private String thumb;
        private String manufacturer;
        /**
         * minprice stays the text the server sent.
         */
        private String minprice;
        private String zengyu;
        /**
         * transient keeps the layout type out of Java serialization and, by default, out of Gson,
         * so a parsed row holds 0 until setItemType assigns 1 or 2.
         */
        private transient int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getMinprice() {
            return minprice;
        }

        public String getZengyu() {
            return zengyu;
        }
    }
}

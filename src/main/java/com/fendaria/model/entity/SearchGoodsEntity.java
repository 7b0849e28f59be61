package com.fendaria.model.entity;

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
     * A goods row of the results.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String thumb;
        private String manufacturer;
        private String minprice;
        private String zengyu;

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

package com.fendaria.model.entity;

import java.util.List;

/**
 * One page of points-mall goods (creditshop.lists.getlist).
 */
public class IntegralMallList {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A points-mall goods.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String thumb;
        /**
         * Points needed.
         */
        private String credit;
        /**
         * Money needed on top of the points.
         */
        private String price;
        /**
         * Shipping fee as text.
         */
        private String dispatchprice;
        /**
         * How many times it was exchanged.
         */
        private int joins;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getCredit() {
            return credit;
        }

        public String getPrice() {
            return price;
        }

        public String getDispatchprice() {
            return dispatchprice;
        }

        public int getJoins() {
            return joins;
        }
    }
}

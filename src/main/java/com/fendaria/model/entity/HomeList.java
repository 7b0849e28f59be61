package com.fendaria.model.entity;

import java.util.List;

/**
 * One page of goods cards (goods.getGoodsByClass and the other home lists).
 */
public class HomeList {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A goods card.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String thumb;
        /**
         * Corner badge image; empty when the card has none.
         */
        private String corner_img;
        private String manufacturer;
        private String minprice;
        private String productprice;
        private String marketprice;
        /**
         * Points given with a purchase.
         */
        private String zengyu;
        private int sales;
        /**
         * Stock; 0 shows the card as sold out.
         */
        private int total;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getCorner_img() {
            return corner_img;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getMinprice() {
            return minprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getZengyu() {
            return zengyu;
        }

        public int getSales() {
            return sales;
        }

        public int getTotal() {
            return total;
        }
    }
}

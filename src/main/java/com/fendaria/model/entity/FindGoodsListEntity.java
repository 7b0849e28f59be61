/*
 * Holds one page of the "find goods" list: a total plus goods rows. Only a row's like and total
 * have setters, so these two are the only values changed after parsing.
 */
package com.fendaria.model.entity;

import java.util.List;

/**
 * One page of the "find goods" list (goods.get_goodslist).
 */
public class FindGoodsListEntity {

    /**
     * Not the same as a row's total, which counts the likes of one goods.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A goods row; like is 1 when the user likes it, total counts its likes.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String subtitle;
        private String thumb;
        private List<String> lablename;
        private int like;
        private int total;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getThumb() {
            return thumb;
        }

        public List<String> getLablename() {
            return lablename;
        }

        public int getLike() {
            return like;
        }

        /**
         * Setting like does not change total, so both must be set together. For example, turning
         * like from 0 to 1 on a row with total 4 also needs setTotal(5).
         */
        public void setLike(int like) {
            this.like = like;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

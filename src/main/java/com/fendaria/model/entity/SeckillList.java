/*
 * Holds one page of a flash-sale session: a goods list plus a total. Each row keeps the entry id,
 * the goods id, prices as text, stock, sales count, start state and reminder data. Only is_remind
 * has a setter, so a caller can change a row's reminder flag in place, while every other field
 * keeps the value it was given when the answer was parsed.
 */
package com.fendaria.model.entity;

import java.util.List;

/**
 * One page of flash-sale goods of a session (seckill.get_goods).
 */
public class SeckillList {

    private int total;
    private List<GoodsBean> goods;

    public int getTotal() {
        return total;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * A flash-sale goods row.
     */
    public static class GoodsBean {

        /**
         * Id of the flash-sale entry.
         */
        private String id;
        /**
         * Id of the goods itself, separate from the flash-sale entry id above; pass whichever one
         * the target call expects.
         */
        private String goodsid;
        private String title;
        private String thumb;
        private String price;
        private String marketprice;
        private String productprice;
        /**
         * Stock of the sale.
         */
        private int total;
        private int sales_num;
        /**
         * 0 on sale now, 1 not started yet.
         */
        private int timestatus;
        private boolean is_remind;
        private int remind_nums;

        public String getId() {
            return id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public int getTotal() {
            return total;
        }

        public int getSales_num() {
            return sales_num;
        }

        public int getTimestatus() {
            return timestatus;
        }

        public boolean isIs_remind() {
            return is_remind;
        }

        /**
         * Changes only the flag; remind_nums has no setter and keeps its parsed value.
         */
        public void setIs_remind(boolean is_remind) {
            this.is_remind = is_remind;
        }

        public int getRemind_nums() {
            return remind_nums;
        }
    }
}

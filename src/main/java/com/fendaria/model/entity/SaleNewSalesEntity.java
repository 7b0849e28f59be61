/*
 * Holds the new-user offers answer as two independent lists: the exclusive goods, whose rows may
 * carry a user's recommendation, and the recommended goods below them. There are no setters or
 * constructors, so the fields are set only when the answer is parsed into the object, and a list
 * the answer lacks stays null; callers should check before iterating.
 */
package com.fendaria.model.entity;

import java.util.List;

/**
 * The new-user offers page (sale.newsales): the exclusive goods and the recommended ones.
 */
public class SaleNewSalesEntity {

    private List<ListBean> list;
    private List<RecommendBean> recommend;

    public List<ListBean> getList() {
        return list;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * An exclusive goods; one with is_recommend 1 carries a user's recommendation.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String thumb;
        /**
         * Prices are kept as the server's text, so parse or format them, for example with
         * DecimalFormatUtils.formatMoney, before comparing or adding them.
         */
        private String marketprice;
        private String productprice;
        /**
         * Label names shown with the goods; the list may be null or empty.
         */
        private List<String> lablename;
        private int is_recommend;
        /**
         * Avatar of the recommending user.
         */
        private String headimgurl;
        /**
         * Text of the recommendation.
         */
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public List<String> getLablename() {
            return lablename;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * A recommended goods.
     */
    public static class RecommendBean {

        /**
         * Unlike ListBean, this row has no id, and it has price where ListBean has marketprice.
         */
        private String title;
        private String thumb;
        private String price;
        private String productprice;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPrice() {
            return price;
        }

        public String getProductprice() {
            return productprice;
        }
    }
}

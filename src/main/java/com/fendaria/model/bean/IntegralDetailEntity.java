package com.fendaria.model.bean;

import java.util.List;

/**
 * Detail of a points-mall goods (creditshop.detail); its reviews are ReplysBean rows.
 */
public class IntegralDetailEntity {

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
    private String money;
    /**
     * Pieces in stock.
     */
    private int total;
    /**
     * HTML description.
     */
    private String content;
    private List<ReplysBean> replys;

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

    public String getMoney() {
        return money;
    }

    public int getTotal() {
        return total;
    }

    public String getContent() {
        return content;
    }

    public List<ReplysBean> getReplys() {
        return replys;
    }

    /**
     * A review of the goods.
     */
    public static class ReplysBean {

        private String headimg;
        private String nickname;
        /**
         * Rating, a number as text.
         */
        private String stars;
        private String content;
        /**
         * When it was written, in milliseconds as text.
         */
        private String time;

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStars() {
            return stars;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}

package com.fendaria.model.bean;

/**
 * Detail of a points-mall goods (creditshop.detail); its reviews are ReplysBean rows.
 */
public class IntegralDetailEntity {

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

/*
 * Holds one page of goods reviews, each with the reviewer's name and avatar, text, rating, time
 * and attached media. No field has a setter or constructor, so the values are filled only when a
 * response is parsed into this class.
 */
package com.fendaria.model.entity;

import java.util.List;

/**
 * One page of goods reviews (goods.get_comment_list).
 */
public class EvaluateList {

    /**
     * Stays null if the response had no list, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A review.
     */
    public static class ListBean {

        private String nickname;
        private String headimgurl;
        private String content;
        /**
         * Rating, a number as text.
         */
        private String level;
        private String createtime;
        private List<ImagesBean> images;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getContent() {
            return content;
        }

        public String getLevel() {
            return level;
        }

        public String getCreatetime() {
            return createtime;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        /**
         * A picture of the review (isimg true) or a video cover.
         */
        public static class ImagesBean {

            private String img;
            /**
             * Defaults to false when absent, so such an entry reads as a video cover rather than a
             * picture.
             */
            private boolean isimg;

            public String getImg() {
                return img;
            }

            public boolean isIsimg() {
                return isimg;
            }
        }
    }
}

package com.fendaria.model.entity;

import java.util.List;

/**
 * One page of reviews of a points-mall goods (creditshop.detail.getlistreply).
 */
public class IGDListReplyEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A review.
     */
    public static class ListBean {

        private String nickname;
        private String headimg;
        private String content;
        /**
         * Rating, a number as text.
         */
        private String stars;
        private String time;
        private List<ImagesBean> images;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getContent() {
            return content;
        }

        public String getStars() {
            return stars;
        }

        public String getTime() {
            return time;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        /**
         * A picture of the review (isimg true) or a video cover.
         */
        public static class ImagesBean {

            private String img;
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

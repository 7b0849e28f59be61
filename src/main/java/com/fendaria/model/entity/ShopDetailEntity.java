package com.fendaria.model.entity;

import java.util.List;

/**
 * Head of a shop page (goods.getmerchDetail): the shop, whether the user follows it, its banners.
 */
public class ShopDetailEntity {

    private MerchBean merch;
    /**
     * 1 when the user follows the shop.
     */
    private int is_subscribe;
    private List<BannerBean> banner;

    public MerchBean getMerch() {
        return merch;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * The shop.
     */
    public static class MerchBean {

        private String merchname;
        private String logo;

        public String getMerchname() {
            return merchname;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * A banner; types picks the click target as for home banners.
     */
    public static class BannerBean {

        private String thumb;
        private String types;
        private String pid;
        private String advname;
        private String link;

        public String getThumb() {
            return thumb;
        }

        public String getTypes() {
            return types;
        }

        public String getPid() {
            return pid;
        }

        public String getAdvname() {
            return advname;
        }

        public String getLink() {
            return link;
        }
    }
}

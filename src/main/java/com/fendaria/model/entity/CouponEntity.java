package com.fendaria.model.entity;

import java.util.List;

/**
 * The coupon centre (sale.coupon.getlist): banners, the coupons to take today, and one page of
 * the other coupons.
 */
public class CouponEntity {

    private int total;
    private List<BannerBean> banner;
    private List<ListBean> must_today;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ListBean> getMust_today() {
        return must_today;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A banner; types picks the click target as for home banners.
     */
    public static class BannerBean {
        public String thumb;
        public String types;
        public String pid;
        public String advname;
        public String link;
    }

    /**
     * A coupon; is_have is 1 once the user holds it.
     */
    public static class ListBean {

        private String id;
        private String couponname;
        /**
         * Amount taken off, in yuan.
         */
        private String deduct;
        private String title2;
        private int is_have;

        public String getId() {
            return id;
        }

        public String getCouponname() {
            return couponname;
        }

        public String getDeduct() {
            return deduct;
        }

        public String getTitle2() {
            return title2;
        }

        public int getIs_have() {
            return is_have;
        }

        public void setIs_have(int is_have) {
            this.is_have = is_have;
        }
    }
}

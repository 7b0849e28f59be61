package com.fendaria.model.entity;

import java.util.List;

/**
 * Head of the points mall (creditshop.index): its banners and the user's points.
 */
public class IntegralBannerList {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * The banners and the points the user holds.
     */
    public static class ListBean {

        private List<AdvsBean> advs;
        private String credit;

        public List<AdvsBean> getAdvs() {
            return advs;
        }

        public String getCredit() {
            return credit;
        }

        /**
         * A banner; types picks the click target as for home banners.
         */
        public static class AdvsBean {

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
}

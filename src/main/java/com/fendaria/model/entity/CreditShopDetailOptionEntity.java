package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Spec choices of a points-mall goods (creditshop.detail.option). An option's specs holds the
 * ids of its spec items joined with "_", in spec order.
 */
public class CreditShopDetailOptionEntity {

    private List<SpecsBean> specs;
    private List<OptionsBean> options;

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * A spec (e.g. colour) and its items.
     */
    public static class SpecsBean implements Serializable {

        private String title;
        private List<ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * An item of a spec; select marks the one chosen.
         */
        public static class ItemsBean implements Serializable {

            private String id;
            private String title;
            private boolean select;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * A combination of spec items with its own points price and image.
     */
    public static class OptionsBean implements Serializable {

        private String id;
        private String title;
        private String specs;
        private String thumb;
        /**
         * Points for one piece.
         */
        private String credit;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSpecs() {
            return specs;
        }

        public String getThumb() {
            return thumb;
        }

        public String getCredit() {
            return credit;
        }
    }
}

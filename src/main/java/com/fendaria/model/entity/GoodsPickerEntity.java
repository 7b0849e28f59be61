package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Spec choices of a goods (goods.get_picker). An option's specs holds the ids of its spec items
 * joined with "_", in spec order; a goods without options has no variants.
 */
public class GoodsPickerEntity {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * The specs and the options made of them.
     */
    public static class ListBean implements Serializable {

        private List<SpecsBean> specs;
        private List<OptionsBeanX> options;

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public List<OptionsBeanX> getOptions() {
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
                /**
                 * Id of the spec the item belongs to.
                 */
                private String specid;
                private String title;
                /**
                 * Image shown while the item is chosen; may be empty.
                 */
                private String thumb;
                private boolean select;

                public String getId() {
                    return id;
                }

                public String getSpecid() {
                    return specid;
                }

                public String getTitle() {
                    return title;
                }

                public String getThumb() {
                    return thumb;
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
         * A combination of spec items with its own price and stock.
         */
        public static class OptionsBeanX implements Serializable {

            private String id;
            private String title;
            private String specs;
            private String marketprice;
            /**
             * Stock as an integer string.
             */
            private String stock;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSpecs() {
                return specs;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public String getStock() {
                return stock;
            }
        }
    }
}

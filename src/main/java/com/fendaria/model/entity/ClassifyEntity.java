package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The category tree of the category tab (shop.get_category): top categories on the left, and for
 * the chosen one an advert and groups of sub-categories or goods on the right.
 */
public class ClassifyEntity implements Serializable {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    /**
     * A top category; select marks the one shown on the right.
     */
    public static class CategoryBean implements Serializable {

        private String id;
        private String name;
        private ChildBeanX child;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ChildBeanX getChild() {
            return child;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * What the right side shows for a top category.
         */
        public static class ChildBeanX implements Serializable {

            private AdvBean adv;
            private List<GoodsBeanX> goods;

            public AdvBean getAdv() {
                return adv;
            }

            public List<GoodsBeanX> getGoods() {
                return goods;
            }

            /**
             * The advert above the right side; types picks the click target as for banners.
             */
            public static class AdvBean implements Serializable {

                private String advimg;
                private String advurl;
                private String types;
                private String pid;

                public String getAdvimg() {
                    return advimg;
                }

                public String getAdvurl() {
                    return advurl;
                }

                public String getTypes() {
                    return types;
                }

                public String getPid() {
                    return pid;
                }
            }

            /**
             * A titled group of the right side.
             */
            public static class GoodsBeanX implements Serializable {

                private String id;
                private String name;
                private ChildBean child;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public ChildBean getChild() {
                    return child;
                }

                /**
                 * The entries of a group.
                 */
                public static class ChildBean implements Serializable {

                    private List<GoodsBean> goods;

                    public List<GoodsBean> getGoods() {
                        return goods;
                    }

                    /**
                     * A sub-category, or a goods when isgoods is 2.
                     */
                    public static class GoodsBean implements Serializable {

                        private String id;
                        private String name;
                        private String thumb;
                        private int isgoods;

                        public String getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getThumb() {
                            return thumb;
                        }

                        public int getIsgoods() {
                            return isgoods;
                        }
                    }
                }
            }
        }
    }
}

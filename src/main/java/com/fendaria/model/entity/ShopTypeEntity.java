package com.fendaria.model.entity;

import java.util.List;

/**
 * The goods categories of a shop (goods.getmerchDetail with cateid).
 */
public class ShopTypeEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A category group and its tabs.
     */
    public static class ListBean {

        private List<ChildBean> child;

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * A category tab; select marks the one shown.
         */
        public static class ChildBean {

            private String name;
            private boolean select;

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }
}

package com.fendaria.model.entity;

import java.util.List;

/**
 * The sub-categories shown as tabs of a category page (goods.get_categoods).
 */
public class CateGoodsEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A sub-category tab.
     */
    public static class ListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

package com.fendaria.model.entity;

import java.util.List;

/**
 * The tabs of the "find goods" page (goods.get_goods).
 */
public class FindGoodsEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A tab.
     */
    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

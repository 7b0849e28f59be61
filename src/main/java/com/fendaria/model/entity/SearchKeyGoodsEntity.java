package com.fendaria.model.entity;

import java.util.List;

/**
 * Goods titles that match the keyword being typed (goods.get_keyword).
 */
public class SearchKeyGoodsEntity {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A suggested title.
     */
    public static class ListBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}

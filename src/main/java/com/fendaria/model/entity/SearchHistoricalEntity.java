package com.fendaria.model.entity;

import java.util.List;

/**
 * The user's recent searches and the hot search words (api.search.hisandhot).
 */
public class SearchHistoricalEntity {

    private List<String> his;
    private List<String> hot;

    public List<String> getHis() {
        return his;
    }

    public List<String> getHot() {
        return hot;
    }
}

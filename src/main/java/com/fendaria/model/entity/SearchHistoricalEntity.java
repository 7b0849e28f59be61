package com.fendaria.model.entity;

import java.util.List;

/**
 * Hot search words (api.search.hisandhot).
 */
public class SearchHistoricalEntity {

    private List<String> hot;

    public List<String> getHot() {
        return hot;
    }
}

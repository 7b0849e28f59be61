package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * A limited-purchase goods row (goods.getusermaxbuy).
 */
public class LimitBuyEntity implements Serializable {

    private String id;
    private String title;
    private String thumb;
    /**
     * Background image of the row.
     */
    private String xlimg;
    private String minprice;
    private String productprice;
    /**
     * Most a user may buy; 0 means no limit.
     */
    private int usermaxbuy;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getXlimg() {
        return xlimg;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getProductprice() {
        return productprice;
    }

    public int getUsermaxbuy() {
        return usermaxbuy;
    }
}

/*
 * Paged result with total, current_page, pagesize and last_page as ints, plus banner and
 * LimitBuyEntity lists.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class LimitBuyList implements Serializable {

    public int total;
    public int current_page;
    public int pagesize;
    public int last_page;
    public List<BannerEntity> banner;
    public List<LimitBuyEntity> list;


}

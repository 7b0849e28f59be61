/*
 * Has the same six String fields as HomeTopBannerEntity, but is not Serializable.
 */
package com.fendaria.model.entity;

public class LimitBuyBannerEntity {


    public String id;
    public String pid;

    public String thumb;
    public String types;
    public String advname;
    public String link;


}

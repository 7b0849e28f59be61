package com.fendaria.model.entity;

public class HomeTopBannerEntity {


    /**
     * Not Serializable, although HomeBannerEntity holds it in a list.
     */
    public String id;
    public String pid;
    public String advname;
    public String thumb;
    public String types;
    public String link;
}

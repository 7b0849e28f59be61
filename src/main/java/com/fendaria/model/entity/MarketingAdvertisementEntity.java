package com.fendaria.model.entity;

public class MarketingAdvertisementEntity {

    /**
     * Every field is a string, including id and pid.
     */
    public String navname;
    public String id;
    public String types;
    public String pid;
    public String icon;
    public String linkurl;
}

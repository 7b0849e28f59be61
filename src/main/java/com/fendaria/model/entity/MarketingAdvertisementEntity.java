/*
 * Ad entry with navname, icon and linkurl; HomeBannerEntity holds a list of these under yingxiao.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class MarketingAdvertisementEntity implements Serializable {

    public String navname;
    public String id;
    public String types;
    public String pid;
    public String icon;
    public String linkurl;
}

/*
 * Banner record of six String fields; HomeBannerEntity holds a list of these under banner.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class HomeTopBannerEntity implements Serializable {

    public String id;
    public String pid;
    public String advname;
    public String thumb;
    public String types;
    public String link;
}

/*
 * A banner record in which even enabled, displayorder and iswxapp are strings, so ordering or flag
 * checks need parsing first.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    public String id;
    public String shopid;
    public String bannername;
    public String link;
    public String thumb;
    public String enabled;
    public String displayorder;
    public String iswxapp;
    public String uniacid;
}

package com.fendaria.model.entity;

/**
 * Plain holder for one class entry, made up of the classid, title and sec_title strings.
 */
public class GoodsClassEntity {

    public String classid;
    public String title;
    public String sec_title;
}

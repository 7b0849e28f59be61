package com.fendaria.model.entity;

/**
 * Every field, ids and types included, is a String.
 */
public class VajraPositionEntity {

    public String navname;
    public String icon;
    public String id;
    public String linkurl;
    public String types;
    public String merchid;
    public String pid;
}

package com.fendaria.model.entity;

/**
 * Plain ad record. Unlike most models here, it is not Serializable.
 */
public class AdvertisementEntity {
    public String id;
    public String bannername;
    public String thumb;
    public String linkurl;
    public String pid;
    public String types;
}

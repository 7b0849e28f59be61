/*
 * An ad with id, bannername, thumb, linkurl, pid and types, all strings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * Plain ad record.
 */
public class AdvertisementEntity implements Serializable {
    public String id;
    public String bannername;
    public String thumb;
    public String linkurl;
    public String pid;
    public String types;
}

/*
 * Icon record whose id, sort and both time fields are all kept as Strings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class HomeIcon implements Serializable {
    public String id;
    public String type;
    public String url;
    public String text;
    public String sort;
    public String createTime;
    public String updateTime;

}

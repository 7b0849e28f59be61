/*
 * An image record: an int id and type, an imageUrl string and a createTime string.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class BackImg implements Serializable {

    public int id;
    public String imageUrl;
    public String createTime;
    public int type;
}

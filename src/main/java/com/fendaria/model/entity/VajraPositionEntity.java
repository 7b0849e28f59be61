/*
 * Serializable holder of seven string fields, so an instance can be written with Java
 * serialization as one object.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class VajraPositionEntity implements Serializable {

    public String navname;
    public String icon;
    public String id;
    public String linkurl;
    public String types;
    public String merchid;
    public String pid;
}

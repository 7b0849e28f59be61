/*
 * A saved address as the server sends it. Every field, including isdefault, deleted, lat and lng,
 * is a string, so flags and coordinates need parsing before use.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    public String id;
    public String uniacid;
    public String openid;
    public String realname;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String address;
    public String isdefault;
    public String street;
    public String zipcode;
    public String datavalue;
    public String streetdatavalue;
    public String deleted;
    public String lat;
    public String lng;
}

/*
 * Holds one report record: user, device and order identifiers, free-text content and suggestions,
 * and lists of images and report lines.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class ReportEntity implements Serializable {

    public String id;
    public String nguserid;
    public String ngid;
    public String ngdevid;
    public String mobile;
    public String name;
    public String sex;
    public String device_no;
    public String order_id;
    public String address;
    public String used_num;
    public String content;
    public String jianyi;
    /**
     * This is a boxed Long, so it can be null, and unboxing it to a long then throws
     * NullPointerException.
     */
    public Long created_at;
    public List<ImglistBean> imglist;
    public List<String> report;

    /**
     * Wraps each image as an object holding only its url.
     */
    public static class ImglistBean implements Serializable {
        public String url;
    }

    public static class IsslistBean implements Serializable {
        public String ngId;
        public String szName;
        public String dtDate;
        public String tmTime;
        public Object ngPacientId;
    }
}

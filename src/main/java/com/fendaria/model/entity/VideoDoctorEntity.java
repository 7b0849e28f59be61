/*
 * Serializable holder of amounts and texts, all kept as strings, plus a nested VideoDoctor
 * describing one item with its own prices. The outer class and VideoDoctor each have a separate
 * price field, and any arithmetic must parse these strings first.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class VideoDoctorEntity implements Serializable {

    public String user_currency;
    public String sale_currency;
    public String refund_currency;
    public String canuse_currency;
    public String amount;
    public String explain;
    public String employ;
    public String price;
    public String title;
    public String question;


    public VideoDoctor video;

    public static class VideoDoctor implements Serializable {

        public String valid_time;
        public String des;
        public String name;
        public String price;
        public String cost_price;
        public String id;
        public String content;
    }
}

/*
 * Paged list of notice rows; pagesize is a String while total, current_page and last_page are
 * ints. Each ListBean keeps every value, including status, deleted, sort and both time fields, as
 * a String.
 */
package com.fendaria.model.entity;

import java.util.List;

public class NoticesEntity {

    public int total;
    public int current_page;
    public String pagesize;
    public int last_page;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String uniacid;
        public String title;
        public String img;
        public String content;
        public String author;
        public String status;
        public String deleted;
        public String createtime;
        public String sort;
        public String updatetime;
        public String putaway;
    }
}

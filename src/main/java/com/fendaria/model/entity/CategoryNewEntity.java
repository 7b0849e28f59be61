/*
 * One page of entries in list. total and last_page are ints, while pagesize is a string.
 */
package com.fendaria.model.entity;

import java.util.List;

public class CategoryNewEntity {


    public int total;
    public String pagesize;
    public List<ListBean> list;
    public int last_page;

    public static class ListBean {

        public int id;
        public String name;
        public String thumb;
        public String fans;
    }
}

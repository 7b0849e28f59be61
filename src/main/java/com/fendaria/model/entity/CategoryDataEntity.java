/*
 * Splits entries into hot and nothot lists of the same NothotBean type. Each entry mixes int
 * counts with string fans and money.
 */
package com.fendaria.model.entity;

import java.util.List;

public class CategoryDataEntity {

    public List<NothotBean> hot;
    public List<NothotBean> nothot;

    public static class NothotBean {

        public int id;
        public String name;
        public String thumb;
        public String fans;
        public int favnum;
        public String money;
        public int favnums;
        public int fav;
    }
}

/*
 * An img string plus a list of entries, each with an int id and string name, thumb and fans.
 */
package com.fendaria.model.entity;

import java.util.List;

public class CategoryDataNewEntity {

    public String img;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String name;
        public String thumb;
        public String fans;
    }
}

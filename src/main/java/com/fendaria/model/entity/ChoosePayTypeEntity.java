/*
 * A list of payment entries, each with img, title and type strings and an isSelect flag.
 */
package com.fendaria.model.entity;

import java.util.List;

public class ChoosePayTypeEntity {

    public List<ListBean> list;

    public static class ListBean {
        public String img;
        public String title;
        public String type;
        public boolean isSelect;
    }
}

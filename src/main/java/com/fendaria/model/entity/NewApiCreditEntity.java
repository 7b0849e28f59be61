/*
 * Paged list of credit rows; current_page is a String while total, pagesize and last_page are
 * ints, and every ListBean field, including integral, takeintegral and lockintegral, is a String.
 */
package com.fendaria.model.entity;

import java.util.List;

public class NewApiCreditEntity {

    public int total;
    public String current_page;
    public int pagesize;
    public int last_page;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String uniacid;
        public String openid;
        public String integral;
        public String gid;
        public String gname;
        public String goption;
        public String takeintegral;
        public String total;
        public String lockintegral;
        public String addtime;
        public String optionid;
    }
}

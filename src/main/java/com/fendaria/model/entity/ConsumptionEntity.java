/*
 * List of records with an int total. Each ListBean holds one row, with most values as strings and
 * only status and zt as ints.
 */
package com.fendaria.model.entity;

import java.util.List;

public class ConsumptionEntity {

    /**
     * total is an int here, unlike the string total in CommonPageEntity, which this class does not
     * extend.
     */
    public int total;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String jname;
        public String sid;
        public String openid;
        public String money;
        public String fuwufei;
        public String xfj;
        public String balance;
        public String addtime;
        public int status;
        public String lock;
        public String type;
        public String remark;
        public String jopenid;
        public int zt;
        public String take;
    }
}

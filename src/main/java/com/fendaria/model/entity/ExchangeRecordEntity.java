/*
 * List of records with an int total. Each ListBean holds amounts and create_time as strings, and
 * type as an int.
 */
package com.fendaria.model.entity;

import java.util.List;

public class ExchangeRecordEntity {

    public int total;

    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String integral;
        public String service_charge;
        public String arrival_integral;
        public String surplus_integral;
        public String openid;
        public String create_time;
        public int type;
    }
}

/*
 * Holds point-deduction options: an overall maxpoints string and one ListBean per option.
 */
package com.fendaria.model.entity;

import java.util.List;

public class SelectPointEntity {

    public String maxpoints;
    public List<ListBean> list;

    public static class ListBean {
        public String jname;
        public String maxpoints;// 最大可输入数字
        public int ischeck;
        /**
         * Defaults to "0", so an option the user never edits still reads as zero points. maxpoints
         * is a string and must be parsed before comparing.
         */
        public String inputPoint = "0";
        public String jid;
        public String take;
    }
}

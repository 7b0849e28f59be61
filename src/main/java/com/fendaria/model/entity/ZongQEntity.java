/*
 * Serializable tree of identity records: items wraps one self record and two lists named auditing
 * and approved, and all of them share the IdentifyEntity type. Every IdentifyEntity field is a
 * string, including status, type and the timestamps, so any comparison or date handling must parse
 * them first.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class ZongQEntity implements Serializable {

    /**
     * This is a single wrapper, so readers must go through items before they reach self or the
     * lists, and a null items leaves none of them reachable.
     */
    public ZongQ items;

    public static class ZongQ implements Serializable {
        public IdentifyEntity self;
        public List<IdentifyEntity> auditing;
        public List<IdentifyEntity> approved;


    }

    public static class IdentifyEntity implements Serializable {
        public String applyId;
        public String auditAt;
        public String createAt;
        public String idCard;
        public String idCardImg1;
        public String idCardImg2;
        public String mobile;
        public String name;
        public String opUid;
        public String orgId;
        public String orgName;
        public String reason;
        public String status;
        public String type;
        public String zibei;
        public String uid;

        public String zongqinStatus;
        /**
         * 宗亲姓名
         */
        public String zongqinName;
        /**
         * 宗亲手机
         */
        public String zongqinMobile;

        /**
         * Prints every field except zongqinName and zongqinMobile, each in single quotes, so those
         * two never appear in the output.
         */
        @Override
        public String toString() {
            return "IdentifyEntity{" +
                    "applyId='" + applyId + '\'' +
                    ", auditAt='" + auditAt + '\'' +
                    ", createAt='" + createAt + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", idCardImg1='" + idCardImg1 + '\'' +
                    ", idCardImg2='" + idCardImg2 + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", name='" + name + '\'' +
                    ", opUid='" + opUid + '\'' +
                    ", orgId='" + orgId + '\'' +
                    ", orgName='" + orgName + '\'' +
                    ", reason='" + reason + '\'' +
                    ", status='" + status + '\'' +
                    ", type='" + type + '\'' +
                    ", zibei='" + zibei + '\'' +
                    ", uid='" + uid + '\'' +
                    ", zongqinStatus='" + zongqinStatus + '\'' +
                    '}';
        }
    }
}

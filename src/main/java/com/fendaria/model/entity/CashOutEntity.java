/*
 * A withdrawal summary: a canWithdraw flag, amounts kept as strings, a list of option strings and
 * a list of records. Each CashOutRecord holds ids, amount and timestamps, and an int status next
 * to its display text, statusName.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class CashOutEntity implements Serializable {

    public boolean canWithdraw;
    public String totalWithdraw;
    public String canWithdrawBalance;
    public String income;
    public List<String> options;
    public List<CashOutRecord> records;

    public static class CashOutRecord implements Serializable {
        public int withdrawId;
        public int uid;
        public String amount;
        public String createAt;
        public String completeAt;
        public int status;
        public String statusName;
        public int type;
    }
}

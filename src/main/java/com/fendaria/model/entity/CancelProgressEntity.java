/*
 * Pairs a list of DeliveryItemEntity with an OrderProgress summary. In that summary, endtime is a
 * boxed Long that stays null when unset, while the other fields are strings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class CancelProgressEntity implements Serializable {
    public List<DeliveryItemEntity> list;
    public OrderProgress order;

    public static class OrderProgress implements Serializable {
        public String id;
        public String ordersn;
        public String jindu;
        public String status;
        public String payset;
        public String price;

        public Long endtime;
    }
}

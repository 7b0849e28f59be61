package com.fendaria.model.entity;

/**
 * State of an order after a payment attempt (order.create.get_orderstatus).
 */
public class PayResult {

    /**
     * "0" while the order is still unpaid.
     */
    private String status;
    private String price;
    private String realname;
    private String mobile;
    private String address;
    /**
     * Deadline to pay, unix seconds.
     */
    private Long endtime;

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public Long getEndtime() {
        return endtime;
    }
}

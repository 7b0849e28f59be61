package com.fendaria.model.entity;

/**
 * Result of paying a points-mall order (creditshop.detail.paySuccess / payFail): what was spent
 * and where it goes.
 */
public class PayResultSuccessCredit {

    private String price;
    /**
     * Consumption vouchers spent.
     */
    private String credit;
    /**
     * Consumption points spent.
     */
    private String xfjf;
    /**
     * Deadline to pay an unpaid order, unix seconds.
     */
    private long endtime;
    private AddressBean address;

    public String getPrice() {
        return price;
    }

    public String getCredit() {
        return credit;
    }

    public String getXfjf() {
        return xfjf;
    }

    public long getEndtime() {
        return endtime;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * The delivery address of the order.
     */
    public static class AddressBean {

        private String realname;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}

package com.fendaria.model.entity;

/**
 * Payment of a points-mall order (creditshop.detail.pay): the parameters handed to the pay app.
 */
public class PayOrderNoCredit {

    private PayinfoBean payinfo;

    public PayinfoBean getPayinfo() {
        return payinfo;
    }

    /**
     * sn is the Alipay order string; the other fields are the WeChat pay request.
     */
    public static class PayinfoBean {

        private String sn;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getSn() {
            return sn;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

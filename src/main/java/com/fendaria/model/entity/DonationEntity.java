/*
 * Serializable response with summary counts held as strings and two lists: donate holds Donation
 * records, and datalist holds DonationBean rows with name, money, phone and branch data.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class DonationEntity implements Serializable {
    public String bCount;//        分院人数
    public String orderNumber;//    竖排订单数字
    public String totalItemCount;//    订单总数
    public List<Donation> donate;
    public List<DonationBean> datalist;


    public static class Donation implements Serializable {

        public int donateId;// 捐赠记录ID
        public String name;// 捐赠项目名称
        public String desc;//      捐赠说明
        /**
         * count is an int while DonationBean.money is a string, so the two amounts need different
         * handling.
         */
        public int count;//     捐赠数额
        public String createAt;//    捐赠时间
    }

    public static class DonationBean implements Serializable {
        public String name;
        public String money;
        public String phone;
        public String datetime;
        public int uid;
        public String branchName;
        public int bid;
        public String avatar;
    }

}

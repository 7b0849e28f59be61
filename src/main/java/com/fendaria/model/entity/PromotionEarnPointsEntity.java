/*
 * Summarizes earnings from inviting users: paging counters, a DataBean of totals, the invited
 * users in list, and ShareUrl text for sharing the invite.
 */
package com.fendaria.model.entity;

import java.util.List;

public class PromotionEarnPointsEntity {
    public int total;
    public int last_page;
    public int pagesize;
    /**
     * Unlike the other paging counters, this is a string, so parse it before comparing it with
     * last_page.
     */
    public String current_page;
    public DataBean data;
    public List<ListBean> list;
    public ShareUrl shareurl;

    public static class ShareUrl{
        public String title;
        public String sub_title;
        public String url;
        public String thumb;
        public String description;
    }

    public static class ListBean{
        public String mobile;//用户手机号
        public String nickname;//用户名称
        public String avatar;//用户头像
        public String createtime;//用户注册时间
    }

    public static class DataBean{
        public String zong;//总预计收益
        public String yishifang;//已释放
        public String daishifang;//待释放
        public String total;//邀请总人数
    }
}

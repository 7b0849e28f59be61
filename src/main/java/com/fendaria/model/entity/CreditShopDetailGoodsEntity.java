package com.fendaria.model.entity;

/**
 * The points-mall order page (creditshop.create): the goods, the points and money it needs, and
 * what the user holds. Amounts are decimal strings.
 */
public class CreditShopDetailGoodsEntity {

    private GoodsBean goods;
    private String nums;
    /**
     * Points needed.
     */
    private String needcredit;
    /**
     * Total to pay.
     */
    private String price;
    private String servicefee;
    /**
     * Consumption vouchers the user holds.
     */
    private String my_credit;
    /**
     * Consumption points the user holds.
     */
    private String my_xfjf;
    /**
     * Largest amount the vouchers may take off.
     */
    private String dk_credit;
    /**
     * Largest amount the points may take off.
     */
    private String dk_xfjf;

    public GoodsBean getGoods() {
        return goods;
    }

    public String getNums() {
        return nums;
    }

    public String getNeedcredit() {
        return needcredit;
    }

    public String getPrice() {
        return price;
    }

    public String getServicefee() {
        return servicefee;
    }

    public String getMy_credit() {
        return my_credit;
    }

    public String getMy_xfjf() {
        return my_xfjf;
    }

    public String getDk_credit() {
        return dk_credit;
    }

    public String getDk_xfjf() {
        return dk_xfjf;
    }

    /**
     * The goods being ordered.
     */
    public static class GoodsBean {

        private String title;
        private String thumb;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }
    }
}

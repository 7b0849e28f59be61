package com.fendaria.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods detail page (goods.get_detail). Prices and texts are strings; counts and limits are
 * ints. content, params and question are HTML for the page's web views.
 */
public class GoodsDetailEntity implements Serializable {

    private String id;
    private int merchid;
    private String title;
    private String subtitle;
    private String thumb;
    private List<TopThumbBean> topthumb;
    private String marketprice;
    private String minprice;
    /**
     * Stock.
     */
    private int total;
    private int sales;
    private String unit;
    private int minbuy;
    private int maxbuy;
    /**
     * How many more the user may buy: -1 no limit, 0 none left.
     */
    private int maxbuytotals;
    private boolean isfavorite;
    /**
     * Goods in the user's cart.
     */
    private int cartcount;
    private String content;
    private String params;
    private String question;
    private List<PromotionBean> promotion;
    private ShareBean share;
    /**
     * Rules of the points, as text.
     */
    private String jifen;
    /**
     * Rules of the shopping vouchers, as text.
     */
    private String huobi;
    /**
     * Points the goods can be paid with.
     */
    private String integral;
    /**
     * Points given with a purchase.
     */
    private String zengyu;
    private String manufacturer;
    /**
     * HTML about the manufacturer.
     */
    private String manufacturercon;
    /**
     * "0" when the goods is not for sale to new users only.
     */
    private String newsales;

    public String getId() {
        return id;
    }

    public int getMerchid() {
        return merchid;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumb() {
        return thumb;
    }

    public List<TopThumbBean> getTopthumb() {
        return topthumb;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getMinprice() {
        return minprice;
    }

    public int getTotal() {
        return total;
    }

    public int getSales() {
        return sales;
    }

    public String getUnit() {
        return unit;
    }

    public int getMinbuy() {
        return minbuy;
    }

    public int getMaxbuy() {
        return maxbuy;
    }

    public int getMaxbuytotals() {
        return maxbuytotals;
    }

    public boolean isIsfavorite() {
        return isfavorite;
    }

    public int getCartcount() {
        return cartcount;
    }

    public String getContent() {
        return content;
    }

    public String getParams() {
        return params;
    }

    public String getQuestion() {
        return question;
    }

    public List<PromotionBean> getPromotion() {
        return promotion;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getJifen() {
        return jifen;
    }

    public String getHuobi() {
        return huobi;
    }

    public String getIntegral() {
        return integral;
    }

    public String getZengyu() {
        return zengyu;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturercon() {
        return manufacturercon;
    }

    public String getNewsales() {
        return newsales;
    }

    /**
     * A picture or video at the top of the page: isimg is true for a picture, false for a video
     * (at video) with img as its cover.
     */
    public static class TopThumbBean implements Serializable {

        private String img;
        private boolean isimg;
        private String video;

        public String getImg() {
            return img;
        }

        public boolean isIsimg() {
            return isimg;
        }

        public String getVideo() {
            return video;
        }
    }

    /**
     * A promotion line: its title and its text.
     */
    public static class PromotionBean implements Serializable {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * What a share of the goods shows and links to.
     */
    public static class ShareBean implements Serializable {

        private String title;
        private String imgUrl;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }
    }
}

/*
 * Holds an order comment: top-level title, content, images, stars and a linked GoodsEntity, plus a
 * nested CommentBean with the commenter's details, the reply and the appended text. Both levels
 * carry their own content and images, so the two can differ.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单评论
 */

public class OrderComment implements Serializable {

    public String title;
    public String content;
    public String thumb;
    public String time;
    public List<ImagesEntity> images;
    public GoodsEntity goods;
    /**
     * 差评、中评、好评
     */
    public String level;
    public String optiontitle;
    public String stars;
    public String start_title;

    public CommentBean comment;


    /**
     * Serializable like its outer class; its flag-like values such as checked and istop are
     * Strings.
     */
    public static class CommentBean implements Serializable {
        public String headimgurl;
        public String levelname;

        public String content;
        public String createtime;
        public String deleted;
        public String goodsid;
        public String id;
        public String level;
        public String nickname;
        public String openid;
        public String orderid;
        public String reply_content;
        public String replychecked;
        public String uniacid;
        public String checked;
        public String append_content;
        public String append_reply_content;
        public String istop;
        public String video;
        public List<ImagesEntity> images;
    }
}

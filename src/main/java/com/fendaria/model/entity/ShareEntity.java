/*
 * Holds a share payload: link, title, text and image, plus send_id, send_num, times and price
 * strings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    public String url;          // 分享生成的地址
    public String send_id;
    public String title;        // 分享标题
    public String description;  // 分享的内容
    public String thumb;        // 分享的图片
    public String send_num;     // 赠送的积分
    public String times;
    public String price;
}

/*
 * Describes one tab: picture, colour and title strings for the plain and selected states, int
 * defaults for images and name, and default colours. It also holds a cart count and a fragment
 * tag. toString renders every field for logging.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class TabImageEntity implements Serializable {
    public String id;
    public String pic_select;
    public String pic;
    public String title;
    public String color;
    public String addtime;
    public String types;
    public String color_select;
    public String uniacid;

    public int defaultImg;//默认没选中图片资源
    public int defaultSelectImg;//默认选中图片资源
    public String defaultColor;//默认未选中颜色
    public String defaultSelectColor;//默认选中颜色
    public int defaultName;//默认未选中名字

    public int cartNum;//购物车数量
    public String fragmentTag;

    @Override
    public String toString() {
        // Concatenates every field. A null string prints as null inside quotes, so a null id gives
        // id='null'. fragmentTag is printed without quotes, unlike the other strings.
        return "TabImageEntity{" +
                "id='" + id + '\'' +
                ", pic_select='" + pic_select + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", color='" + color + '\'' +
                ", addtime='" + addtime + '\'' +
                ", types='" + types + '\'' +
                ", color_select='" + color_select + '\'' +
                ", uniacid='" + uniacid + '\'' +
                ", defaultImg=" + defaultImg +
                ", defaultSelectImg=" + defaultSelectImg +
                ", defaultColor='" + defaultColor + '\'' +
                ", defaultSelectColor='" + defaultSelectColor + '\'' +
                ", defaultName=" + defaultName +
                ", cartNum=" + cartNum +
                ", fragmentTag=" + fragmentTag +
                '}';
    }
}

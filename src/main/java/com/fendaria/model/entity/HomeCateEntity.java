/*
 * Category entry; imgBg and imgUrl are ints, not Strings, while textColor is a String.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class HomeCateEntity implements Serializable {

    public String classid;//分类id
    public String title;
    public String sec_title; //描述信息
    public int imgBg;  //背景色
    public int imgUrl;  //图片地址
    public String textColor;  //字体颜色
}

/*
 * Configures two promotion banners, seckill and limited-buy. Each has picture, title, name and
 * background strings, plus an on/off value.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class SeckillEntity implements Serializable {

    public String id;
    public String uniacid;
    public String seckill_pic;
    public String seckill_title;
    public String seckill_name;
    public String seckill_back;
    /**
     * isseckill and islimitbuy are strings, so compare them as text, not as booleans.
     */
    public String isseckill;
    public String islimitbuy;
    public String limitbuy_pic;
    public String limitbuy_title;
    public String limitbuy_name;
    public String limitbuy_back;
    public String addtime;
    public String seckill_btn;
}

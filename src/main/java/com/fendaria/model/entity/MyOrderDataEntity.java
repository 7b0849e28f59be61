/*
 * Row data built in code through one of two constructors, each leaving the fields it does not take
 * at their defaults.
 */
package com.fendaria.model.entity;

public class MyOrderDataEntity {

    public String name;
    public String activityPath;
    /**
     * iv_icon 是 assets里的资源
     */
    public int imgPath;
    public int orderNum;

    public int type;

    /**
     * activityPath stays null with this constructor.
     */
    public MyOrderDataEntity(String name, int imgPath, int orderNum, int type) {
        this.name = name;
        this.imgPath = imgPath;
        this.orderNum = orderNum;
        this.type = type;
    }

    /**
     * 活动专区  推广好友
     * @param name
     * @param activityPath
     * @param imgPath
     */
    public MyOrderDataEntity(String name, String activityPath, int imgPath) {
        // orderNum and type stay 0 with this constructor.
        this.name = name;
        this.activityPath = activityPath;
        this.imgPath = imgPath;
    }
}

/*
 * List row for a multi-type adapter, also Serializable. getItemType maps the string flags view and
 * type to one of three item types.
 */
package com.fendaria.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendaria.utils.FixValues;

import java.io.Serializable;

public class DoctorEntity implements MultiItemEntity, Serializable {
    public String id;
    public String title;
    public String thumb;
    public String content;
    public String view;
    public String type;
    public String times;
    public String price;//  售价   price
    public String nickname;        //未使用赠送：谁   |推荐方式为：推荐人
    public String avatar;                //头像     |推荐时为空
    public String status;
    public String name;
    public String use_count;//    已使用数 未使用赠送 时才有这个参数
    public String lave_nums;//剩余数 未使用赠送 时才有这个参数
    public String send_time;//赠送/推荐时间
    public String exp_time;//过期时间
    public String receive_time;//接受时间
    public String give_nickname;  //已使用赠送：谁送的
    public String give_avatar;    //头像
    public String buy_time;   //购买时间
    public String can_set;


    @Override
    public int getItemType() {
        // Both flags go through fixStr2 before the comparison. View "1" with type "1" gives 0,
        // view "1" with any other type gives 1, and any other view gives 2, whatever the type.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(view))) {
            if ("1".equalsIgnoreCase(FixValues.fixStr2(type))) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }
}

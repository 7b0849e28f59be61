/*
 * A top-level comment row. getItemType returns 1, against 2 for the SecondLevelBean replies it
 * carries in child_list.
 */
package com.fendaria.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FirstLevelBean implements MultiItemEntity {

    public String id;
    public String nickname;
    public String avatar;
    public String parent_id;
    public String tonickname;
    public String content;
    public String createtime;
    public int dotlaud;
    public boolean isdotlaud;
    public List<SecondLevelBean> child_list;
    /**
     * Boxed, so it stays null when no value is set, unlike the int fields, which default to 0.
     */
    public Integer child_num;
    public int position;
    public int positionCount;

    @Override
    public int getItemType() {
        return 1;
    }

}

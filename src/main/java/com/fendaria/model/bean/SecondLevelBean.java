/*
 * A reply row under a FirstLevelBean comment. The adapter sees it as item type 2, and equals
 * compares replies by id alone.
 */
package com.fendaria.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SecondLevelBean implements MultiItemEntity {

    public String id;
    public String nickname;
    public String avatar;
    public String parent_id;
    public String tonickname;
    public String content;
    public String createtime;
    public int dotlaud;
    public boolean isdotlaud;
    public int isreply;
    public int position;
    public int positionCount;
    public long totalCount;
    public int childPosition;

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SecondLevelBean)) {
            return false;
        }
        SecondLevelBean level = (SecondLevelBean) obj;
        // Calls equals on the argument's id, so that id must be non-null. Two replies with the
        // same id are equal whatever their other fields hold.
        if (level.id.equals(this.id)) {
            return true;
        }
        return false;
    }
}

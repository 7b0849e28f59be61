/*
 * Credit detail list with a total and ListBean rows. Each row implements the adapter library's
 * MultiItemEntity, so one list can show several row kinds.
 */
package com.fendaria.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewApiCreditDetailsEntity {


    public int total;
    public List<ListBean> list;


    public static class ListBean implements MultiItemEntity{

        public String addtime;
        public String gid;
        public String gname;
        public String id;
        public int zt;
        public String uniacid;
        public String type;
        public String openid;
        public String money;
        public String remark;
        public String sid;
        /**
         * Defaults to 0, the type every row has until setItemType changes it; getItemType returns
         * it so the adapter can choose a row layout.
         */
        public int itemType = 0;
        public String balance;

        public String opid;
        public String locks;
        public String free;
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}

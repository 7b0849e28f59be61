/*
 * Shows one order-status shortcut per MyOrderDataEntity. Each shortcut has an icon from a drawable
 * resource, a label, and a count badge that is removed when the count is zero.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.MyOrderDataEntity;

public class MyOrderDataAdapter extends BaseQuickAdapter<MyOrderDataEntity, BaseViewHolder> {

    public MyOrderDataAdapter() {
        super(R.layout.item_my_order_data_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyOrderDataEntity item) {
        bindOrderData(helper, item);
    }

    protected void bindOrderData(@NonNull BaseViewHolder helper, MyOrderDataEntity item) {
        // imgPath is passed to setImageResource, so it must hold a drawable resource id and not a
        // file path.
        helper.setImageResource(R.id.iv_order_status,item.imgPath);
        // A count of exactly 0 makes the badge GONE. Any other value, negative included, shows the
        // badge with that number as its text.
        if (item.orderNum==0){
            helper.setGone(R.id.mine_delivery,false);
        }else{
            helper.setGone(R.id.mine_delivery,true);
            helper.setText(R.id.mine_delivery,String.valueOf(item.orderNum));
        }
        helper.setText(R.id.mine_order_tx, String.valueOf(item.name));
    }
}

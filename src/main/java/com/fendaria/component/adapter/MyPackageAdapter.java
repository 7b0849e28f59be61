/*
 * Lists an order's delivery packages. Each DeliveryItemEntity becomes a row with a package label,
 * the courier name and the latest tracking step. The row also has a detail button whose taps go to
 * the base adapter's item-child click listener instead of the row click.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.DeliveryItemEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class MyPackageAdapter extends BaseQuickAdapter<DeliveryItemEntity, BaseViewHolder> {



    public MyPackageAdapter(Context context, @Nullable List<DeliveryItemEntity> data) {
        super(R.layout.item_order_my_package, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeliveryItemEntity item) {
        bindPackageItem(helper, item);
    }

    protected void bindPackageItem(@NonNull BaseViewHolder helper, DeliveryItemEntity item) {
        // The label is "包裹" followed by sendtype as returned by FixValues.fixStr2. expresscom and
        // detail are set as they are.
        helper.setText(R.id.order_goods_name, "包裹" + FixValues.fixStr2(item.sendtype))
                .setText(R.id.order_goods_delivery_name, item.expresscom)
                .setText(R.id.order_goods_delivery_step, item.detail);
        helper.addOnClickListener(R.id.order_goods_to_detail);
    }
}

/*
 * Lists delivery companies one row each, showing the name and ticking the row's checkbox when the
 * company is marked chosen. The checked state comes from isChoose on the bound item, so changing
 * the selection means updating the items and refreshing the list.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.DeliveryCompany;

import java.util.List;

public class ChooseDeliveryAdapter extends BaseQuickAdapter<DeliveryCompany, BaseViewHolder> {

    public ChooseDeliveryAdapter(Context context, @Nullable List<DeliveryCompany> data) {
        super(R.layout.item_choose_delivery, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeliveryCompany item) {
        bindDelivery(helper, item);
    }

    protected void bindDelivery(@NonNull BaseViewHolder helper, DeliveryCompany item) {
        helper.setText(R.id.item_expand_title, item.getName())
                .setChecked(R.id.withdraw_bank_cb, item.isChoose());
    }

}

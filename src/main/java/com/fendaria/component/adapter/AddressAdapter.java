/*
 * Shows saved addresses with one row per AddressEntity: the name, the phone, one joined address
 * line and a default marker. It registers the edit button so that taps reach the adapter's
 * child-click listener.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.AddressEntity;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public AddressAdapter(@Nullable List data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressEntity item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(@NonNull BaseViewHolder helper, AddressEntity item) {
        // When province equals city, ignoring case, the city is dropped so it is not printed
        // twice: province "X", city "X", area "Y" and address "Z" give "XYZ". The default marker
        // is visible only when isdefault is "1".
        helper.setText(R.id.item_address_name, item.realname)
                .setText(R.id.item_address_mobile, item.mobile)
                .setText(R.id.item_address_detail, item.province.equalsIgnoreCase(item.city) ? item.province + item.area + item.address : item.province + item.city + item.area + item.address)
                .setGone(R.id.item_address_def, "1".equalsIgnoreCase(item.isdefault));
        helper.addOnClickListener(R.id.item_address_edit);
    }

}

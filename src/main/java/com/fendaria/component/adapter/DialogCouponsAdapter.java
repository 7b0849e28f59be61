/*
 * Binds coupon rows for a selection dialog: each item is cast to CouponsEntity and shown with its
 * checkbox state, name, validity range and amount.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.CouponsEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class DialogCouponsAdapter extends BaseQuickAdapter {

    public DialogCouponsAdapter(Context mContext, @Nullable List<CouponsEntity> data) {
        super(R.layout.item_dialog_coupon, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CouponsEntity) item);
    }

    protected void bindCoupon(@NonNull BaseViewHolder holder, CouponsEntity item) {
        CheckBox checkBox = holder.getView(R.id.item_coupons_checkbox);
        // The checkbox is set from selected on every bind, so a checkbox toggled without updating
        // the entity goes back to the entity's value when the row is rebound.
        checkBox.setChecked(item.selected);
        // The validity range is shown as start~end. The unit is 折 when backtype, after
        // FixValues.fixStr2, equals "1" ignoring case, and 元 for any other value.
        holder.setText(R.id.item_coupons_name, item.couponname)
                .setText(R.id.item_coupons_time, item.timestart + "~" + item.timeend)
                .setText(R.id.item_coupons_money, FixValues.fixStr2(item.backmoney))
                .setText(R.id.item_coupons_unit, "1".equalsIgnoreCase(FixValues.fixStr2(item.backtype)) ? "折" : "元");
    }
}

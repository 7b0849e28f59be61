/*
 * Summarises income by category. The entry titled as order income shows only its amount as
 * coupons, while every other entry shows its title, a divider line and the amount with a yuan
 * sign. Amounts pass through FixValues.formatDouble2.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.ProfitTitleEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class ProfitEntireAdapter extends BaseQuickAdapter<ProfitTitleEntity, BaseViewHolder> {


    public ProfitEntireAdapter(@Nullable List<ProfitTitleEntity> data) {
        super(R.layout.item_profit_entire, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProfitTitleEntity item) {
        bindProfitEntire(helper, item);
    }

    protected void bindProfitEntire(@NonNull BaseViewHolder holder, ProfitTitleEntity item) {
        // A null title takes the else branch, since equalsIgnoreCase returns false for null.
        if ("订单收益".equalsIgnoreCase(item.title)) {
            // %1s is %s with a minimum width of one, so the formatted amount prints in full
            // followed by the coupon suffix.
            holder.setGone(R.id.entire_tg_member_1, false)
                    .setGone(R.id.entire_tg_member_line, false)
                    .setText(R.id.entire_credit_money_1, String.format("%1s购物券", FixValues.formatDouble2(item.income)));
        } else {
            // Both branches set the title and line visibility, so a row recycled between the two
            // kinds shows correctly.
            holder.setText(R.id.entire_tg_member_1, item.title)
                    .setGone(R.id.entire_tg_member_1, true)
                    .setGone(R.id.entire_tg_member_line, true)
                    .setText(R.id.entire_credit_money_1, String.format("￥%1s", FixValues.formatDouble2(item.income)));
        }
    }
}

/*
 * Shows income records in item_income_detail rows; each record's title, time, signed amount and
 * resulting balance are written by one chained call in bindItem.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.IncomeEntity;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<IncomeEntity, BaseViewHolder> {

    public IncomeAdapter(Context mContext, @Nullable List<IncomeEntity> data) {
        super(R.layout.item_income_detail, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IncomeEntity item) {
        bindItem(helper, item);
    }

    /**
     * An amount that already contains "-" is shown as is, and any other amount gets a leading "+".
     * For example, "-12.50" stays "-12.50" and "30.00" becomes "+30.00". The balance is prefixed
     * with a "余额：¥" label.
     */
    protected void bindItem(@NonNull BaseViewHolder helper, IncomeEntity item) {
        helper.setText(R.id.income_title, item.title)
                .setText(R.id.income_time, item.createtime)
                .setText(R.id.income_pay_money, item.price.contains("-") ? item.price : ("+" + item.price))
                .setText(R.id.income_money, "余额：¥" + item.cbalance);
    }
}

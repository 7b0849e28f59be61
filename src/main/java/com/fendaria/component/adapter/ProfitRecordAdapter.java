/*
 * Lists promotion income records: order number, title, remark, unit price, quantity, time, and the
 * referring member's nickname and masked mobile. convert hands each record to bindProfitRecord,
 * which sets every field in one chained call.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.PromoteRecords;
import com.fendaria.utils.FixValues;

import java.util.List;

public class ProfitRecordAdapter extends BaseQuickAdapter<PromoteRecords, BaseViewHolder> {
    public ProfitRecordAdapter(Context mContext, @Nullable List<PromoteRecords> data) {
        super(R.layout.item_profit_record, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PromoteRecords item) {
        bindProfitRecord(helper, item);
    }

    protected void bindProfitRecord(@NonNull BaseViewHolder holder, PromoteRecords item) {
        // The member name row shows only when from_nickname is non-empty, though its text is set
        // either way. The price gets a yuan sign after formatDouble2, the count an "x" prefix
        // after fixStr2 (a total of 3 reads "x3"), and the mobile is passed through turn2Star
        // before display.
        holder.setText(R.id.item_profit_record_no, item.orderno)
                .setText(R.id.item_profit_record_title, item.title)
                .setText(R.id.item_profit_record_des, item.remark)
                .setText(R.id.item_profit_record_price, "￥" + FixValues.formatDouble2(item.price))
                .setText(R.id.item_profit_record_count, "x" + FixValues.fixStr2(item.total))
                .setText(R.id.item_profit_record_time, item.createtime)
                .setGone(R.id.item_profit_record_member_name, !TextUtils.isEmpty(item.from_nickname))
                .setText(R.id.item_profit_record_member_name, "成员名:" + item.from_nickname)
                .setText(R.id.item_profit_record_member_mobile, "成员手机号:" + FixValues.turn2Star(item.from_mobile));

    }
}

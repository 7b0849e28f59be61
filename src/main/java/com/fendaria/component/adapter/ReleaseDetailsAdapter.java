/*
 * Shows consumption records in item_points_mall_item_detail rows: the money with a plus sign in
 * front, the remark, the add time and the balance after a label.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.ConsumptionEntity;

public class ReleaseDetailsAdapter extends BaseQuickAdapter<ConsumptionEntity.ListBean, BaseViewHolder> {

    public ReleaseDetailsAdapter(Context context) {
        super(R.layout.item_points_mall_item_detail);
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, ConsumptionEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, ConsumptionEntity.ListBean item) {
        // The plus is prepended to the raw money value whatever that value holds.
        helper.setText(R.id.tv_points_num, "+" + item.money);
        helper.setText(R.id.tv_points_title, item.remark);
        helper.setText(R.id.tv_points_date, item.addtime);
        // With %s, a null balance is rendered as the text null.
        helper.setText(R.id.tv_balance, String.format("余额：%s", item.balance));
    }
}

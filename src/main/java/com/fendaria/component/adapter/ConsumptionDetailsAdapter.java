/*
 * Binds rows of an account movement list from ConsumptionEntity.ListBean: a description, a signed
 * and coloured amount, the time and the remaining balance.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.ConsumptionEntity;

/**
 * 累计消费(动账明细)
 */

public class ConsumptionDetailsAdapter extends BaseQuickAdapter {
    public ConsumptionDetailsAdapter(Context context) {
        super(R.layout.item_consumption_details);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindDetails(helper, (ConsumptionEntity.ListBean) item);
    }

    protected void bindDetails(@NonNull BaseViewHolder helper, ConsumptionEntity.ListBean item) {
        // Status 0 appends jname to remark after a space. Any other status shows remark alone, and
        // String.valueOf prints "null" when remark is missing.
        if (item.status == 0) {
            helper.setText(R.id.tv_user_info, item.remark + " " + item.jname);
        } else {
            helper.setText(R.id.tv_user_info, String.valueOf(item.remark));
        }
        // 0:加   1：减
        if (item.zt == 0) {
            helper.setText(R.id.tv_num, "+" + item.money);
            helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.common_color_red));
        } else {
            helper.setText(R.id.tv_num, "-" + item.money);
            helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.common_color_black));
        }

        // addtime is shown as it is, with no date formatting.
        helper.setText(R.id.tv_time, String.valueOf(item.addtime));
        // The balance is inserted into "余额：%s" unformatted.
        helper.setText(R.id.tv_balance, String.format("余额：%s", item.balance));
    }
}

/*
 * Shows each order item's title with its points deduction. Which text appears depends on isjifen
 * and on whether a deduction has been chosen.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.PreviewOrderEntity;

public class SelectPointsDeductionAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindDeduction(helper, (PreviewOrderEntity.GoodsEntity) data);
    }

    protected void bindDeduction(@NonNull BaseViewHolder holder, PreviewOrderEntity.GoodsEntity entity) {

        holder.setText(R.id.tv_good_title, String.valueOf(entity.gname));
        // When isjifen is 0, the fixed take value is shown as a negative figure, such as "-20".
        if (entity.isjifen == 0) {
            holder.setText(R.id.tv_points_deduction, String.format("-%s", entity.take));
        } else if (entity.isjifen == 1) {
            // When isjifen is 1 and nothing has been chosen, meaning the value is empty or exactly
            // "0", a prompt to pick a deduction is shown instead of an amount.
            if (TextUtils.isEmpty(entity.deductionPoints) || "0".equals(entity.deductionPoints)) {
                holder.setText(R.id.tv_points_deduction, "请选择积分抵扣");
            } else {
                holder.setText(R.id.tv_points_deduction, String.format("-%s", entity.deductionPoints));
            }
        } else {
            // Any other isjifen value clears the text, so a recycled row does not keep an old
            // deduction.
            holder.setText(R.id.tv_points_deduction, "");
        }
    }

    protected SelectPointsDeductionAdapter() {
        super(0);
    }
}

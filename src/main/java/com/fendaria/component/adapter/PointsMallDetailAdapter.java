/*
 * Lists credit records, one row each with the goods name, the add time and the locked points
 * amount. The details link is registered as a child click, so the host's item-child listener
 * receives its taps.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.NewApiCreditEntity;

public class PointsMallDetailAdapter extends BaseQuickAdapter<NewApiCreditEntity.ListBean, BaseViewHolder> {


    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewApiCreditEntity.ListBean item) {
        bindCredit(holder, item);
    }

    public PointsMallDetailAdapter() {
        super(R.layout.item_points_mall_detail);
    }

    protected void bindCredit(@NonNull BaseViewHolder holder, NewApiCreditEntity.ListBean item) {
        // String.valueOf shows a null name or time as "null" rather than failing.
        holder.setText(R.id.good_name, String.valueOf(item.gname));
        holder.setText(R.id.order_date, String.valueOf(item.addtime));
        // The locked points value is inserted through %s after the label, so any type prints
        // through its string form.
        holder.setText(R.id.points_released, String.format("锁仓积分 %s", ((NewApiCreditEntity.ListBean) item).lockintegral));
        holder.addOnClickListener(R.id.tv_view_details);
    }
}

/*
 * Draws a refund's logistics timeline: each DeliveryItemEntity becomes an item_refund_result row
 * with its title and time, while markers and connector lines are switched by the row's layout
 * position within mData.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.DeliveryItemEntity;

import java.util.List;

/**
 * 退款成功物流详情
 */
public class RefundResultAdapter extends BaseQuickAdapter<DeliveryItemEntity, BaseViewHolder> {
    public RefundResultAdapter(Context context, @Nullable List<DeliveryItemEntity> data) {
        super(R.layout.item_refund_result, data);
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, DeliveryItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, DeliveryItemEntity item) {
        // iv_new shows only on row 0 and iv_old on every other row, both only when there is more
        // than one entry; the short line is INVISIBLE on row 0, and the long line is GONE on the
        // last row. Example with 3 rows: row 0 shows iv_new and the long line, and row 2 shows
        // iv_old and the short line.
        helper.setGone(R.id.iv_new, helper.getLayoutPosition() == 0 && mData.size() > 1)
                .setGone(R.id.iv_old, helper.getLayoutPosition() != 0 && mData.size() > 1)
                .setVisible(R.id.logistics_short_line, helper.getLayoutPosition() != 0)
                .setGone(R.id.logistics_long_line, helper.getLayoutPosition() != mData.size() - 1)
                .setText(R.id.logistics_tv_info, item.title)
                .setText(R.id.logistics_tv_date, item.time);
    }
}

/*
 * Draws a delivery tracking timeline from DeliveryItemEntity steps, one row per step showing the
 * step text and its time. How a row looks depends only on its layout position and the list size.
 * Position 0 gets the received icon, position 1 the check icon and red text, and later rows a
 * normal icon and grey text. Connector lines are dropped at the top and bottom ends.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.DeliveryItemEntity;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter {
    public LogisticsAdapter(Context mContext, @Nullable List<DeliveryItemEntity> data) {
        super(R.layout.item_logistics,data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindLogistics(baseViewHolder, (DeliveryItemEntity) o);
    }

    protected void bindLogistics(@NonNull BaseViewHolder baseViewHolder,DeliveryItemEntity data) {
        Resources res = mContext.getResources();
        // Only position 1 is red; position 0 and all later rows use grey.
        int color = baseViewHolder.getLayoutPosition() == 1 ? res.getColor(R.color.common_color_red) : res.getColor(R.color.common_color_grey);
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.setImageResource(R.id.iv_new, R.mipmap.icon_delivery_received);
        } else if (baseViewHolder.getLayoutPosition() == 1) {
            baseViewHolder.setImageResource(R.id.iv_new, R.mipmap.icon_delivery_check);
        } else {
            baseViewHolder.setImageResource(R.id.iv_new, R.mipmap.icon_delivery_nomal);
        }

        // setGone(true) shows a view and setVisible(false) makes it INVISIBLE but keeps its space.
        // iv_new shows on row 0, and on row 1 only when there are at least two steps. iv_old shows
        // on rows 2 and later. For 3 steps: row 0 and row 1 show iv_new, and row 2 shows iv_old.
        // The short line is hidden on row 0, and the long line is removed on the last row.
        baseViewHolder
                .setGone(R.id.iv_new, baseViewHolder.getLayoutPosition() == 0 || (baseViewHolder.getLayoutPosition() == 1 && mData.size() > 1))
                .setGone(R.id.iv_old, (baseViewHolder.getLayoutPosition() != 0 && baseViewHolder.getLayoutPosition() != 1) && mData.size() > 1)
                .setVisible(R.id.logistics_short_line, baseViewHolder.getLayoutPosition() != 0)
                .setGone(R.id.logistics_long_line, baseViewHolder.getLayoutPosition() == mData.size() - 1 ? false : true)
                .setTextColor(R.id.logistics_tv_info, color)
                .setText(R.id.logistics_tv_info, data.step)
                .setText(R.id.logistics_tv_date, data.time);
    }
}

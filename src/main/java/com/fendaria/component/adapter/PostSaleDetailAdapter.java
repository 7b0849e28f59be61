/*
 * Draws a vertical timeline of after-sale progress entries. The first row is in black with the new
 * marker, later rows are grey with the old marker, and the connecting lines are cut at both ends.
 * Each entry's status picks the label of a single action button, which is registered for child
 * clicks so the host handles it.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.DeliveryItemEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class PostSaleDetailAdapter extends BaseQuickAdapter<DeliveryItemEntity, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeliveryItemEntity item) {
        bindPostSaleDetail(helper, item);
    }

    public PostSaleDetailAdapter(Context mContext, @Nullable List<DeliveryItemEntity> data) {
        super(R.layout.item_post_sale_detail, data);
        this.mContext = mContext;
    }

    protected void bindPostSaleDetail(@NonNull BaseViewHolder holder, DeliveryItemEntity item) {

        // Only layout position 0 gets black text; every later entry is grey.
        int textColor = mContext.getResources().getColor(holder.getLayoutPosition() == 0 ? R.color.common_color_black : R.color.common_color_grey);

        // iv_new shows on row 0 of any non-empty list and iv_old only on later rows of a list with
        // two or more entries. The short line is hidden on the first row and the long line on the
        // last, so a one-entry list shows neither.
        holder.setGone(R.id.iv_new, holder.getLayoutPosition() == 0 && mData.size() >= 1)
                .setGone(R.id.iv_old, holder.getLayoutPosition() != 0 && mData.size() > 1)
                .setVisible(R.id.logistics_short_line, holder.getLayoutPosition() != 0)
                .setVisible(R.id.logistics_long_line, holder.getLayoutPosition() != mData.size() - 1)
                .setTextColor(R.id.logistics_tv_info, textColor)
                .setText(R.id.logistics_tv_info, item != null ? item.title : "未知")
                .setText(R.id.logistics_tv_date, item != null ? item.createtime : "未知");
        // The money and phone views are hidden on every row.
        holder.setGone(R.id.item_post_tv_money, false);
        holder.setGone(R.id.item_post_tv_tel, false);

        // Status 0 hides the button, while 1, 3, 2 and 4 each set its label and show it. Any other
        // status, or a null item, leaves the button's text and visibility as this view last had
        // them.
        if (item != null && "0".equalsIgnoreCase(FixValues.fixStr2(item.status))) {
            holder.setGone(R.id.item_post_tv_look, false);
        } else if (item != null && "1".equalsIgnoreCase(FixValues.fixStr2(item.status))) {
            holder.setText(R.id.item_post_tv_look, "联系客服");
            holder.setGone(R.id.item_post_tv_look, true);
        } else if (item != null && "3".equalsIgnoreCase(FixValues.fixStr2(item.status))) {
            holder.setText(R.id.item_post_tv_look, "填写寄货信息");
            holder.setGone(R.id.item_post_tv_look, true);
        } else if (item != null && "2".equalsIgnoreCase(FixValues.fixStr2(item.status))) {
            holder.setText(R.id.item_post_tv_look, "查看物流");
            holder.setGone(R.id.item_post_tv_look, true);
        } else if (item != null && "4".equalsIgnoreCase(FixValues.fixStr2(item.status))) {
            holder.setText(R.id.item_post_tv_look, "确认收货");
            holder.setGone(R.id.item_post_tv_look, true);
        }

        holder.addOnClickListener(R.id.item_post_tv_look);

    }

}

/*
 * Shows a points ledger that mixes two row kinds chosen by each ListBean's itemType: 0 uses the
 * detail layout and 1 the title layout, as registered in the constructor. bindCreditDetail fills
 * only type-0 rows, with a signed amount coloured by zt, the remark, the time and the running
 * balance.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.NewApiCreditDetailsEntity;

import java.util.List;

public class PointsMallItemDetailAdapter extends BaseMultiItemQuickAdapter<NewApiCreditDetailsEntity.ListBean, BaseViewHolder> {


    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewApiCreditDetailsEntity.ListBean item) {
        bindCreditDetail(holder, item);
    }

    /**
     * The raw list goes straight to the multi-item base, so each element's itemType picks one of
     * the two layouts registered below.
     */
    public PointsMallItemDetailAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_points_mall_item_detail);
        addItemType(1, R.layout.item_points_mall_item_detail_title);
    }

    protected void bindCreditDetail(@NonNull BaseViewHolder holder, NewApiCreditDetailsEntity.ListBean item) {
        // Type-1 rows match no case and are left as their layout inflates them.
        switch (((NewApiCreditDetailsEntity.ListBean)item).itemType) {
            case 0:
                // zt 0 marks an income entry, so money 5 shows as "+5" in red; any other zt shows
                // "-5" in black.
                if (((NewApiCreditDetailsEntity.ListBean)item).zt == 0) {
                    holder.setText(R.id.tv_points_num, "+" + ((NewApiCreditDetailsEntity.ListBean) item).money);
                    holder.setTextColor(R.id.tv_points_num, mContext.getResources().getColor(R.color.common_color_red));
                }else {
                    holder.setText(R.id.tv_points_num, "-" + ((NewApiCreditDetailsEntity.ListBean) item).money);
                    holder.setTextColor(R.id.tv_points_num, mContext.getResources().getColor(R.color.common_color_black));
                }
                holder.setText(R.id.tv_points_title, ((NewApiCreditDetailsEntity.ListBean) item).remark);
                holder.setText(R.id.tv_points_date, ((NewApiCreditDetailsEntity.ListBean) item).addtime);
                holder.setText(R.id.tv_balance,  String.format("余额：%s", ((NewApiCreditDetailsEntity.ListBean) item).balance));
                break;
        }
    }
}

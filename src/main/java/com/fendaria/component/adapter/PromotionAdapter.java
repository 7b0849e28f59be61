/*
 * Shows a goods item's promotions as title and value pairs, one item_promotion row each. convert
 * passes every PromotionBean to bindPromotion, which copies getTitle and getValue into the two
 * text views.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.bean.GoodsDetailEntity;

public class PromotionAdapter extends BaseQuickAdapter<GoodsDetailEntity.PromotionBean, BaseViewHolder> {


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailEntity.PromotionBean item) {
        bindPromotion(helper, item);
    }

    public PromotionAdapter() {
        super(R.layout.item_promotion);
    }

    protected void bindPromotion(@NonNull BaseViewHolder holder, GoodsDetailEntity.PromotionBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_value, item.getValue());
    }
}

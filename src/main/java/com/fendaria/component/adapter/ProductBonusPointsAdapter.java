/*
 * Lists each goods item's points award with its title and money value, and hides the flag image on
 * every row. convert passes each item to bindBonusPoints.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.PreviewOrderEntity;

public class ProductBonusPointsAdapter extends BaseQuickAdapter<PreviewOrderEntity.GoodsIntegral, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PreviewOrderEntity.GoodsIntegral item) {
        bindBonusPoints(holder, item);
    }

    protected ProductBonusPointsAdapter() {
        super(0);
    }

    protected void bindBonusPoints(@NonNull BaseViewHolder holder, PreviewOrderEntity.GoodsIntegral item) {
        // String.valueOf turns a null title or money into the text "null" rather than throwing.
        holder.setText(R.id.tv_good_name, String.valueOf(item.title));
        holder.setText(R.id.tv_good_num, String.valueOf(item.money));
        ImageView imageView = holder.getView(R.id.iv_good_flag);
        // The flag image is set to GONE on every bind, so no row shows it.
        imageView.setVisibility(View.GONE);
    }
}

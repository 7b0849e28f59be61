/*
 * Binds each ordered goods entry to an item_order_item row: its thumbnail, title and spec name, or
 * a placeholder image and default name when the entry or its thumb is missing. convert hands every
 * row to bindGoods, which loads images with the context given to the constructor.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.GoodsEntity;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsEntity item) {
        bindGoods(holder, item);
    }

    public OrderItemAdapter(Context mContext, @Nullable List<GoodsEntity> data) {
        super(R.layout.item_order_item, data);
        this.mContext = mContext;
    }

    /**
     * Title and spec are shown only when thumb is non-empty, so an entry that has a title but no
     * thumb still gets the placeholder name and an empty spec line.
     */
    protected void bindGoods(@NonNull BaseViewHolder holder, GoodsEntity item) {
        ImageView imageView = holder.getView(R.id.item_goods_logo);
        if (item != null && !TextUtils.isEmpty(item.thumb)) {

            HImageLoader.displayImageSized(mContext, item.thumb, imageView, "400");
            holder.setText(R.id.item_order_goods_name, item.title)
                    .setText(R.id.item_order_goods_type, item.specs_name);
        } else {
            HImageLoader.displayResource(mContext, R.mipmap.img_err_sqare, imageView);
            holder.setText(R.id.item_order_goods_name, "优选商品")
                    .setText(R.id.item_order_goods_type, "");
        }
    }
}

/*
 * Shows the thumbnails of the goods in an order being filled in, one image cell per GoodsEntity.
 * convert casts each item and bindImage passes its thumb to HImageLoader for the cell's image
 * view; no text, click handling or other fields are bound.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.GoodsEntity;

import java.util.List;

public class FillOrderAdapter extends BaseQuickAdapter {

    public FillOrderAdapter(Context mContext, @Nullable List<GoodsEntity> data) {
        super(R.layout.item_fill_order_img, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be GoodsEntity; any other type fails the cast.
        GoodsEntity goods = (GoodsEntity) item;
        bindImage(helper, goods);
    }

    protected void bindImage(@NonNull final BaseViewHolder helper, final GoodsEntity item) {
        ImageView img = helper.getView(R.id.fill_order_image);
        HImageLoader.displayImage(mContext, item.thumb, img);
    }

}

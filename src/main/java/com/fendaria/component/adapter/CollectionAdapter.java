/*
 * Binds rows of a favourites list from CollectionEntity: image, title, subtitle, a price prefixed
 * with ¥, and a delete button. Deletion is not done here. The button carries the item id as its
 * tag, and its taps go to the adapter's child-click listener, which can read the id from the view.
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
import com.fendaria.model.entity.CollectionEntity;

import java.util.List;

/**
 * 我的收藏Adapter
 */

public class CollectionAdapter extends BaseQuickAdapter {

    public CollectionAdapter(Context context, @Nullable List<CollectionEntity> data) {
        super(R.layout.item_collection, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindCollection(helper, (CollectionEntity) item);
    }

    /**
     * 绑定收藏信息
     *
     * @param helper
     * @param item
     */
    protected void bindCollection(@NonNull BaseViewHolder helper, CollectionEntity item) {
        ImageView imageView = helper.getView(R.id.item_collection_img);
        HImageLoader.displayImageSized(mContext, item.thumb, imageView, "200");
        // The price is joined as it is, with no formatting; for example, marketprice "19.90" shows
        // "¥19.90".
        helper.setText(R.id.item_collection_name, item.title)
                .setText(R.id.item_collection_content, item.subtitle)
                .setText(R.id.item_collection_price, "¥" + item.marketprice);

        // The tag is reset on every bind so a recycled button always carries the current item's
        // id.
        helper.getView(R.id.item_collection_delete).setTag(item.id);
        helper.addOnClickListener(R.id.item_collection_delete);
    }
}

/*
 * Lists subscribed brands as rows with a logo, name and remark. Taps on the status view are passed
 * on through the adapter's child-click mechanism.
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

public class SubscriptionAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindSubscription(helper, (CollectionEntity) data);
    }

    /**
     * mContext is set here so that bindSubscription can hand it to the image loader.
     */
    public SubscriptionAdapter(Context context, @Nullable List<CollectionEntity> data) {
        super(R.layout.item_sbuscription, data);
        mContext = context;
    }

    protected void bindSubscription(@NonNull BaseViewHolder holder, CollectionEntity entity) {
        HImageLoader.displayHead(mContext, entity.brand_img, (ImageView) holder.getView(R.id.item_sub_logo));
        holder.setText(R.id.item_sub_title, entity.brand_name)
                .setText(R.id.item_sub_desc, entity.remark);
        // Registering the status view as a child-click target delivers its taps to whatever
        // OnItemChildClickListener the owner sets on this adapter.
        holder.addOnClickListener(R.id.item_sub_status);
    }
}

/*
 * Shows navigation entries as an icon with a title, loaded from each entity. Taps on either the
 * icon or the title reach the adapter's child-click listener.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.VajraPositionEntity;

public class VajraPositionAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindPosition(helper, (VajraPositionEntity) data);
    }

    public VajraPositionAdapter(Context context) {
        super(R.layout.item_vajra_position);
        mContext = context;
    }

    protected void bindPosition(@NonNull BaseViewHolder holder, VajraPositionEntity posEntity) {
        holder.setText(R.id.vp_title, String.valueOf(posEntity.navname));
        ImageView logo = holder.getView(R.id.vp_image);
        HImageLoader.displayHead(mContext, posEntity.icon, logo);
        // Both views are registered, so the owner's child-click callback receives either the title
        // id or the image id and can treat them alike.
        holder.addOnClickListener(R.id.vp_title);
        holder.addOnClickListener(R.id.vp_image);

    }
}

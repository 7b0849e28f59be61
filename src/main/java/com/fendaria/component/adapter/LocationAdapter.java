/*
 * Lists map POI results (PoiItem), each as a row with its title and snippet. The highlight depends
 * only on adapter position: whichever item sits at position 0 gets the checked icon and a red
 * title, and every other row gets the normal icon and a black title.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;

import java.util.List;

public class LocationAdapter  extends BaseQuickAdapter {
    public LocationAdapter(Context context, @Nullable List<PoiItem> data) {
        super(R.layout.item_location,data);
        this.mContext=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindLocation(baseViewHolder, (PoiItem) o);
    }
    protected void bindLocation(@NonNull BaseViewHolder baseViewHolder, PoiItem poiItem) {

        StringBuffer sb=new StringBuffer();
         sb
                .append(poiItem.getProvinceName())
                .append(poiItem.getCityName())
                .append(poiItem.getAdName());;
        baseViewHolder
                .setText(R.id.item_location_title,poiItem.getTitle())
                .setText(R.id.item_location_sub_title,poiItem.getSnippet());
        // getAdapterPosition includes any header views, and RecyclerView returns NO_POSITION (-1)
        // while a change is pending, so a row bound then is drawn in the normal style.
        int location=baseViewHolder.getAdapterPosition();
        ImageView img = (ImageView) baseViewHolder.getView(R.id.item_location_img);
        TextView tv = (TextView)baseViewHolder.getView(R.id.item_location_title);
        // Both branches set the icon and the text color, so a recycled row never keeps the
        // previous row's highlight.
        if (location==0){
           Glide.with(mContext).load(Integer.valueOf(R.mipmap.icon_location_checked)).into(img);
            tv.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
        }else {
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.icon_location_normal)).into(img);
            tv.setTextColor(mContext.getResources().getColor(R.color.common_color_black));
        }
    }
}
